/*
 * Copies this response's error_description into the shared errMsg, so whichever error function
 * runs last sets it.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.updateSignInListByUserError(response: LuYunResponse<List<SignBean>>) {
    errMsg.value = response.error_description
}
