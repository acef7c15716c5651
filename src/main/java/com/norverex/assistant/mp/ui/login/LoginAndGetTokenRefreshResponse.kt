/*
 * Forwards a token refresh request to myFragrepository and returns its response unchanged,
 * suspending until the call completes.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun LoginViewModel.loginAndGetTokenRefreshResponse(refresh_token: String?, grant_type: String?): LuYunResponse<Any> {
    return myFragrepository.loginAndGetTokenRefresh(refresh_token, grant_type)
}
