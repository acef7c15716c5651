package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessAllError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any>
) {
    operator fun invoke() {
        // Only the error description is kept; the response data is dropped.
        viewModel.errMsg.value = resultDetails.error_description

    }
}
