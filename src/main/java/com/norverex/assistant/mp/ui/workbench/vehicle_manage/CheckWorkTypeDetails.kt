package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckWorkTypeDetails(
    private val viewModel: VehicleViewModel,
    private val id: String
) {
    /**
     * Suspends until the repository returns; the id is forwarded unchanged and nothing is cached.
     */
    suspend operator fun invoke(): LuYunResponse<List<WorkType>> {
        return viewModel.repository.checkWorkType(id)
    }
}
