/*
 * Forwards phone, forgot and the nullable key to repositoryLogin.sendyzm and returns its UserToken
 * response unchanged; it must run inside a coroutine.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MyFragViewModel.requestSendyzm(
        phone: String,
        forgot: String,
        key: String?
): LuYunResponse<UserToken> {
    return repositoryLogin.sendyzm(phone, forgot, key)
}
