/*
 * Copies a response's error_description into errMsg, like the train-stop error writer, but takes
 * LuYunResponse<Any> instead.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProessAccidentInsertUpdateError(
    securityViewModel: SecurityViewModel,
    finallyResponse: LuYunResponse<Any>
) {
    securityViewModel.errMsg.value = finallyResponse.error_description
}
