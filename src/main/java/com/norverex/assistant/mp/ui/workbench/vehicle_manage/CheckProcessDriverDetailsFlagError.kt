package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Description:失败
 */
internal class CheckProcessDriverDetailsFlagError (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DriverDetailData>
){
    operator fun invoke() {
        // Same error path as the unflagged lookup; both write the shared errMsg.
        viewModel.errMsg.value=resultDetails.error_description
    }
}
