/*
 * Writes the admin list response's error_description to errMsg, so whichever error handler here
 * runs last sets the message.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InsuraListDataAdmin
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.showInsuraListAdminError(response: LuYunResponse<List<InsuraListDataAdmin>>) {
    errMsg.value = response.error_description
}
