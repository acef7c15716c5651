/*
 * Publishes an announcement response's Record30 data to mRecord30, replacing whatever value it
 * held.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.setProcessAnnouncementRecord30(it: LuYunResponse<Record30>) {
    mRecord30.value = it.data
}
