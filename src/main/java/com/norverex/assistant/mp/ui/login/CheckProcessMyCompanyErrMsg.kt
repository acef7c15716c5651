/*
 * Copies the process-my-company response's error_description into errMsg, shared with the
 * check-out and password error handlers.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.datas.MyCompanyDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun LoginViewModel.checkProcessMyCompanyErrMsg(result: LuYunResponse<MyCompanyDataBean>) {
    errMsg.value = result.error_description
}
