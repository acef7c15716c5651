/*
 * Puts the error_description of a temporary-token response into errMsg, overwriting any earlier
 * message.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun LoginViewModel.tempTokenError(result: LuYunResponse<String>) {
    //设置错误信息
    errMsg.value = result.error_description
}
