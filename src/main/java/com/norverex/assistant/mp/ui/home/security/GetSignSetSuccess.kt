/*
 * Stores a sign-set response's SignSetData payload in mSignSetData; failures go to errMsg via
 * getSignSetError.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SignSetData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.getSignSetSuccess(resultDetails: LuYunResponse<SignSetData>) {
    mSignSetData.value = resultDetails.data
}
