package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/** 错误 */
class OtherInsertError(private val viewModel: VehicleViewModel, private val resultDetails: LuYunResponse<Any>
) {
    operator fun invoke() {
        // Writes the same errMsg used by the detail and insert failures.
        viewModel.errMsg.value=resultDetails.error_description
    }
}
