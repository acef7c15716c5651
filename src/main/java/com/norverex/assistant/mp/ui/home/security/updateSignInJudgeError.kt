/*
 * Copies a sign-in judge response's error_description into errMsg, which the other update error
 * functions here also write.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SignInJudgeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.updateSignInJudgeError(response: LuYunResponse<List<SignInJudgeData>>) {
    errMsg.value = response.error_description
}
