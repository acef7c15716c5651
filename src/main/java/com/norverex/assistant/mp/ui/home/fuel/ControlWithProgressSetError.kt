/*
 * Writes a response's error_description into errMsg; ControlWithProgress passes this to
 * executeResponse as its failure callback.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.origin.LuYunResponse

class ControlWithProgressSetError(
    viewModel: FuelViewModel,
    finallyResponse: LuYunResponse<Any?>,
) {
    private val viewModel = viewModel
    private val finallyResponse = finallyResponse
    fun invoke() {
        viewModel.errMsg.value = finallyResponse.error_description
    }
}
