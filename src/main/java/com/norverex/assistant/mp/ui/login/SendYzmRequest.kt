/*
 * Passes phone, forgot and the nullable key unchanged to repository.sendyzm and returns its
 * response.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun LoginViewModel.requestSendYzm(phone:String,forgot:String,key:String?): LuYunResponse<UserToken> =
    repository.sendyzm(phone,forgot,key)
