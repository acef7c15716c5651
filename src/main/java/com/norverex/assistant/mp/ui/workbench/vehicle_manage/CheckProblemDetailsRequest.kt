package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Fetches one problem by id, with the same response type as the list.
 */
internal suspend fun checkProblemDetailsRequest(viewModel: VehicleViewModel,id: String): LuYunResponse<ProblemData> {
    return viewModel.repository.checkProblemDetails(id)
}
