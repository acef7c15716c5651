/*
 * Forwards phone, yzm, password and inviteCode in that order to repository.registernew and returns
 * its response as is.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun LoginViewModel.requestRegisternew(phone:String,yzm:String,password:String,inviteCode:String): LuYunResponse<UserToken> =
    repository.registernew(phone,yzm,password,inviteCode)
