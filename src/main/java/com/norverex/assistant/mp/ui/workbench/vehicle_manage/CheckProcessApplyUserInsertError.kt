package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessApplyUserInsertError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<String>
) {
    operator fun invoke() {
        // Same shared errMsg as the other handlers; the latest failure wins.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
