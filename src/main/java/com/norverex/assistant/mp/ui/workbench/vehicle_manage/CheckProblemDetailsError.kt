package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun checkProblemDetailsError(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<ProblemData>
) {
    // Only errMsg is set, so mProblemList keeps its previous value.
    viewModel.errMsg.value = resultDetails.error_description
}
