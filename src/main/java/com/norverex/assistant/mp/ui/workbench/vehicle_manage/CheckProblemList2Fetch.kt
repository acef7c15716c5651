package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProblemList2Fetch(private val viewModel: VehicleViewModel, private val id: String?) {
    /**
     * Must run in a coroutine; a null id is passed on unchecked.
     */
    suspend operator fun invoke(): LuYunResponse<ProblemData> =
        viewModel.repository.checkProblemList2(id)
}
