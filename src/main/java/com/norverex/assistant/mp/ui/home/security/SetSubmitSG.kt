/*
 * Publishes the submit result to submitSG as text by calling toString on result.data.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setSubmitSG(viewModel: SecurityViewModel, result: LuYunResponse<Any>) {
    viewModel.submitSG.value = result.data.toString()
}
