package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Description:成功
 */
internal class CheckProcessDriverInsertSuccess (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any>
) {
    operator fun invoke() {
        // The response data is typed Any and is stored as is in mInsertDriver.
        viewModel.mInsertDriver.value= resultDetails.data
    }
}
