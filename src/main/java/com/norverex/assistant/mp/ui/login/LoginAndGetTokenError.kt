/*
 * Shows a failed login by copying the response's error text into errMsg.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun LoginViewModel.loginAndGetTokenError(result: LuYunResponse<out Any>){
    errMsg.value = result.error
}
