package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessOtherUpdateData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<*>,
) {
    suspend operator fun invoke() {
        // Update results are published to mInsert; star projection leaves data untyped.
        viewModel.mInsert.value=resultDetails.data
    }
}
