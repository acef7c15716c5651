/*
 * Turns a successful login response into a UserToken, wraps it in UserContainer and publishes it
 * through mLoginUser for observers of the logged-in user.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only top-level response fields are copied and result.data is not read, which differs from
 * registerSuccess, where the token arrives inside data.
 */
internal fun LoginViewModel.loginAndGetTokenSuccess(result: LuYunResponse<out Any>){
    // Fields not taken from the response keep their defaults
    mLoginUser.value = LoginViewModel.UserContainer(
        UserToken(
            access_token = result.access_token,
            avatar = result.avatar,
            dept_id = result.dept_id,
            nick_name = result.nick_name,
            refresh_token = result.refresh_token,
            role_name = result.role_name,
            tenant_id = result.tenant_id,
            token_type = result.token_type,
            user_id = result.user_id,
            user_type = result.user_type,
            uu_id = result.uu_id
        )
    )
}
