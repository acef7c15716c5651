/*
 * Stores the registration response's data payload in mRegister1, which no other handler here
 * writes.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun LoginViewModel.onRegisternewSuccess(result: LuYunResponse<UserToken>) {
    mRegister1.value = result.data
}
