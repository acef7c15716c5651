/*
 * Passes account and password to repository.register and returns its typed UserToken response,
 * whose data field registerSuccess reads.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun LoginViewModel.registerResult(account: String?, password: String?): LuYunResponse<UserToken> {
    return repository.register(account, password)
}
