package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProblemList2Error(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<ProblemData>
) {
    operator fun invoke() {
        // errMsg is shared with the other error handlers, so this overwrites their last message.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
