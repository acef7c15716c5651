/*
 * Sets errMsg from the error description of a response of any data type.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.applyFinallyErrMsg(finallyResponse: LuYunResponse<Any>) {
    errMsg.value = finallyResponse.error_description
}
