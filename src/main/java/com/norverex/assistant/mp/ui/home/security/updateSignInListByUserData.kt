/*
 * Stores the SignBean list carried by a response in mSignInListByUserData, replacing the value
 * held before.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.updateSignInListByUserData(response: LuYunResponse<List<SignBean>>) {
    mSignInListByUserData.value = response.data
}
