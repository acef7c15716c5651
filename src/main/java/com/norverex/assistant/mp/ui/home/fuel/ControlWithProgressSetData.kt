/*
 * Writes a response's data payload into the view model's controlProgressAction;
 * ControlWithProgress passes this to executeResponse as its success callback.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.origin.LuYunResponse

class ControlWithProgressSetData(
    viewModel: FuelViewModel,
    finallyResponse: LuYunResponse<Any?>,
) {
    private val viewModel = viewModel
    private val finallyResponse = finallyResponse
    fun invoke() {
        viewModel.controlProgressAction.value = finallyResponse.data
    }
}
