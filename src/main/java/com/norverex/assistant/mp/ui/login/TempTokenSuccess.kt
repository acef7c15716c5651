/*
 * Stores the data of a temporary-token response in mTempToken, replacing any earlier token.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

//设置tempToken的值
suspend fun LoginViewModel.tempTokenSuccess(result: LuYunResponse<String>) {
    mTempToken.value = result.data
}
