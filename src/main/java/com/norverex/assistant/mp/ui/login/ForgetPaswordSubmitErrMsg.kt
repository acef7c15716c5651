/*
 * Puts the forgotten-password submit response's error_description into errMsg, the field the
 * company error handlers also write.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun LoginViewModel.forgetPaswordSubmitErrMsg(result: LuYunResponse<UserToken>) {
    errMsg.value = result.error_description
}
