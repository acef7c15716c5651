/*
 * Copies the registration failure's error_description into errMsg, overwriting whatever message
 * was there.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun LoginViewModel.onRegisternewError(result: LuYunResponse<UserToken>) {
    errMsg.value = result.error_description
}
