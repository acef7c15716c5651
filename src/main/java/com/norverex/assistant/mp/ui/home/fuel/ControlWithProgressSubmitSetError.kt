/*
 * Puts a response's error_description into errMsg, the same view model field that the other error
 * setters in this package write to.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.origin.LuYunResponse

class ControlWithProgressSubmitSetError(
    viewModel: FuelViewModel,
    finallyResponse: LuYunResponse<Any?>,
) {
    private val viewModel = viewModel
    private val finallyResponse = finallyResponse
    fun invoke() {
        viewModel.errMsg.value = finallyResponse.error_description
    }
}
