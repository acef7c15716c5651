/*
 * Passes the phone number straight to repository.sendSmsByForgetPasword and returns its response
 * unchanged, without validation.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun LoginViewModel.requestForgetPasswordSms(phone:String): LuYunResponse<UserToken> =
    repository.sendSmsByForgetPasword(phone)
