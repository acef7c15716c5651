/*
 * Copies error_description from a Record30 response into errMsg, replacing whatever message errMsg
 * held before.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.showAnnouncementDetailError(response: LuYunResponse<Record30>) {
    errMsg.value = response.error_description
}
