/*
 * Copies the error_description of a company check-out response into errMsg, the message field the
 * other error handlers also set.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.datas.MyCompanyDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun LoginViewModel.checkOutCompanyErrMsg(result: LuYunResponse<MyCompanyDataBean>) {
    errMsg.value = result.error_description
}
