package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class DriverUpdateSuccessHandler(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any?>
) {
    fun handle() {
        // Stores data as is, null included, into mInsertDriver.
        viewModel.mInsertDriver.value = resultDetails.data
    }
}
