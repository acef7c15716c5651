/*
 * Stores the response data in mRegisterUser, shared with the forgot-password SMS success handler.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun LoginViewModel.onSendYzmSuccess(result: LuYunResponse<UserToken>) {
    mRegisterUser.value = result.data
}
