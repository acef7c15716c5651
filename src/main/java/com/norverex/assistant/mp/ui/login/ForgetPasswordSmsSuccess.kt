/*
 * Stores the response's data payload in mRegisterUser, the same field the yzm-send success handler
 * writes.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun LoginViewModel.onForgetPasswordSmsSuccess(result: LuYunResponse<UserToken>) {
    mRegisterUser.value = result.data
}
