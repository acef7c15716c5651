package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessApplyUserInsertData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<String>
) {
    operator fun invoke() {
        // The String result is stored unchanged in mInsertwanc.
        viewModel.mInsertwanc.value = resultDetails.data
    }
}
