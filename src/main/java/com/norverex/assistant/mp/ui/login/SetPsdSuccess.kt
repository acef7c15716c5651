/*
 * Stores the response's data payload in mRegister2, a field no other handler here sets.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun LoginViewModel.onSetPsdSuccess(result: LuYunResponse<UserToken>) {
    mRegister2.value = result.data
}
