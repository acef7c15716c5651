/*
 * Reports a failed registration through errMsg using error_description, not the error field that
 * the login handlers read.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun LoginViewModel.registerError(result: LuYunResponse<UserToken>){
    errMsg.value = result.error_description
}
