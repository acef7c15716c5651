/*
 * Copies the error_description of a setpsd result into errMsg, replacing its previous value.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun LoginViewModel.setpsdErrorMessage(result: LuYunResponse<UserToken>) {
	//设置错误信息
	errMsg.value = result.error_description
}
