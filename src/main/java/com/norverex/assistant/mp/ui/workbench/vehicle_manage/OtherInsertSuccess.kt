package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/** 成功 */
class OtherInsertSuccess(private val viewModel: VehicleViewModel, private val resultDetails: LuYunResponse<Any>
) {
    operator fun invoke() {
        // Shares mInsert with OtherInsert2Success, so either insert path overwrites the result.
        viewModel.mInsert.value=resultDetails.data
    }
}
