/*
 * Publishes the UserToken carried in result.data to mRegisterUser, leaving mLoginUser untouched.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun LoginViewModel.registerSuccess(result: LuYunResponse<UserToken>){
    mRegisterUser.value = result.data
}
