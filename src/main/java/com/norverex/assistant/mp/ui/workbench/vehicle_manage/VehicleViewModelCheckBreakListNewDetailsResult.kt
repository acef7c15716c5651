package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.BreakNewListDataDetails
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Forwards id unchanged to checkBreakListNewDetails and returns the repository response untouched.
 */
internal suspend fun fetchBreakListNewDetails(
    model: VehicleViewModel,
    id: String
): LuYunResponse<List<BreakNewListDataDetails>> {
    return model.repository.checkBreakListNewDetails(id)
}
