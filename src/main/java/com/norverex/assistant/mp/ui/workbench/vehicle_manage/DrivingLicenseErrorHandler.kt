package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class DrivingLicenseErrorHandler(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any?>
) {
    fun handle() {
        // errMsg is shared with the driver errors, so its value alone does not show which request
        // failed.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
