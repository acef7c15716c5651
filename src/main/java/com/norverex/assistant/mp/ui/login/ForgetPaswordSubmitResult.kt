/*
 * Suspends while repository submits code, phone and password, returning a UserToken response of
 * the type forgetPaswordSubmitInsert and forgetPaswordSubmitErrMsg accept.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun LoginViewModel.forgetPaswordSubmitResult(code: String, phone: String, password: String): LuYunResponse<UserToken> {
    return repository.forgetPaswordSubmit(code, phone, password)
}
