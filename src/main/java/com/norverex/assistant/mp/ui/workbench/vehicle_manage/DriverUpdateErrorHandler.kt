package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class DriverUpdateErrorHandler(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any?>
) {
    fun handle() {
        // Replaces any earlier errMsg value with this error_description.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
