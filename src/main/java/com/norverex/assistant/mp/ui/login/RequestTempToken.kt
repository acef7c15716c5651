/*
 * Returns the repository's temporary-token response to the caller unchanged.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun LoginViewModel.requestTempToken(): LuYunResponse<String> {

    return repository.tempToken()
}
