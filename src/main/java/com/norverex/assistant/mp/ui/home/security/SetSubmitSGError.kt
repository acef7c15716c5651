/*
 * On a failed SG submission, errMsg receives the response's error_description.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setSubmitSGError(viewModel: SecurityViewModel, result: LuYunResponse<Any>) {
    viewModel.errMsg.value = result.error_description
}
