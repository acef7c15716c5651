package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Passes every argument unchanged, in order, to repository; refresh uses myFragrepository.
 */
internal suspend fun LoginViewModel.loginAndGetTokenResponse(username: String?, password: String?,refresh_token:String?,grant_type:String?,tenantId:String?,code: String): LuYunResponse<Any> {
    return repository.loginAndGetToken(username, password,refresh_token,grant_type,tenantId,code)
}
