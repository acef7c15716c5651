/*
 * Shows a failed token refresh by copying the response's error text into errMsg.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun LoginViewModel.loginAndGetTokenRefreshError(result: LuYunResponse<Any>){
    errMsg.value = result.error
}
