/*
 * Copies a sign-in list response's error_description into errMsg, overwriting any message another
 * error function set earlier.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SignInListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.updateSignInListError(response: LuYunResponse<SignInListData>) {
    errMsg.value = response.error_description
}
