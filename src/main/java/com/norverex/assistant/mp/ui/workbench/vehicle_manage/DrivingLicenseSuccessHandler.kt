package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class DrivingLicenseSuccessHandler(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any?>
) {
    fun handle() {
        // License results go to mInsert2, not mInsertDriver, and null data is included.
        viewModel.mInsert2.value = resultDetails.data
    }
}
