package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes the result of a successful update request.
 */
class CheckProcessDriverLicenseUpdateSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<*>
) {
    operator fun invoke() {
        // This result goes to mInsert, while the updata handler publishes to mInsert2.
        viewModel.mInsert.value = resultDetails.data
    }
}
