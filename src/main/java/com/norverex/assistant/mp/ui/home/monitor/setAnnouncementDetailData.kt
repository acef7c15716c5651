/*
 * Stores the data of an announcement detail response in mRecord30, overwriting whatever value it
 * held before.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun setAnnouncementDetailData(model: MonitorViewModel, response: LuYunResponse<Record30>) {
    model.mRecord30.value = response.data
}
