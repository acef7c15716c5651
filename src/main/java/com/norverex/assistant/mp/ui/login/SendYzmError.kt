/*
 * Copies the error_description of a failed yzm send into errMsg, replacing any earlier text.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun LoginViewModel.onSendYzmError(result: LuYunResponse<UserToken>) {
    errMsg.value = result.error_description
}
