/*
 * Stores a response's data in controlProgressAction exactly as ControlWithProgressSetData does, so
 * either class updates the same observed value.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.origin.LuYunResponse

class ControlWithProgressSubmitSetData(
    viewModel: FuelViewModel,
    finallyResponse: LuYunResponse<Any?>,
) {
    private val viewModel = viewModel
    private val finallyResponse = finallyResponse
    fun invoke() {
        viewModel.controlProgressAction.value = finallyResponse.data
    }
}
