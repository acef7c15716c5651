package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun checkProblemListSuccess(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<ProblemData>
) {
    // This overwrites mProblemList, including any detail result stored there.
    viewModel.mProblemList.value = resultDetails.data
}
