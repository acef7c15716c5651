/*
 * Puts an announcement response's error_description into errMsg, the field the other error setters
 * also write.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.setProcessAnnouncementError(it: LuYunResponse<Record30>) {
    errMsg.value = it.error_description
}
