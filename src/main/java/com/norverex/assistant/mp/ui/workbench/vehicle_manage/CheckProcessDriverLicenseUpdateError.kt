package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes the error description of a failed update request.
 */
class CheckProcessDriverLicenseUpdateError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<*>
) {
    operator fun invoke() {
        // Shares errMsg with the list and updata error handlers, so the message alone cannot
        // identify its request.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
