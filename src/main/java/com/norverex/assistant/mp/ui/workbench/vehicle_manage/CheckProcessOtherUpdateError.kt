package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessOtherUpdateError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<*>,
) {
    suspend operator fun invoke() {
        // Only the error text is published; mInsert keeps its previous value.
        viewModel.errMsg.value=resultDetails.error_description
    }
}
