package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun checkProblemList2Success(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<ProblemData>
) {
    // Same effect as checkProblemListSuccess, since it replaces mProblemList with data.
    viewModel.mProblemList.value =resultDetails.data
}
