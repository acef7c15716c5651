/*
 * Puts an announcement detail response's error_description into errMsg, overwriting any message
 * set by other requests.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun setAnnouncementDetailError(model: MonitorViewModel, response: LuYunResponse<Record30>) {
    model.errMsg.value = response.error_description
}
