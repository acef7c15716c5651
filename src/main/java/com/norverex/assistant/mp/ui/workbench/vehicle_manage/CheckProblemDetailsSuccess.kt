package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun checkProblemDetailsSuccess(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<ProblemData>
) {
    // Detail and list results share mProblemList, so each overwrites the other.
    viewModel.mProblemList.value = resultDetails.data
}
