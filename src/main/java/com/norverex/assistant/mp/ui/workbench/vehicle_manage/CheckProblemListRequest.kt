package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * This takes no arguments, so any filtering happens inside the repository.
 */
internal suspend fun checkProblemListRequest(viewModel: VehicleViewModel): LuYunResponse<ProblemData> {
    return viewModel.repository.checkProblemList()
}
