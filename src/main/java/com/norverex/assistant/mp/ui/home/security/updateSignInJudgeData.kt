/*
 * Stores a sign-in judge response's data list in mListSignInJudgeData, replacing whatever value it
 * held before.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SignInJudgeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.updateSignInJudgeData(response: LuYunResponse<List<SignInJudgeData>>) {
    mListSignInJudgeData.value = response.data
}
