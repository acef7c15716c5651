/*
 * Copies the failed response's error_description into errMsg, replacing any earlier message.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun LoginViewModel.onForgetPasswordSmsError(result: LuYunResponse<UserToken>) {
    errMsg.value = result.error_description
}
