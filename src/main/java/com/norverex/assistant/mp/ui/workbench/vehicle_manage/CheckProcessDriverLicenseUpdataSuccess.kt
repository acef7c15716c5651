package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes the result of a successful updata request.
 */
class CheckProcessDriverLicenseUpdataSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<*>
) {
    operator fun invoke() {
        // This result goes to mInsert2, while the update handler publishes to mInsert.
        viewModel.mInsert2.value = resultDetails.data
    }
}
