/*
 * Stores the SignInListData that fetchSignInListResult returns in mSignInListData, replacing the
 * earlier value held there.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SignInListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.updateSignInListData(response: LuYunResponse<SignInListData>) {
    mSignInListData.value = response.data
}
