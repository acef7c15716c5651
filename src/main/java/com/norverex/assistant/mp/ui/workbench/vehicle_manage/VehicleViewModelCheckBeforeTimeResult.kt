package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.BeforeTime
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns the repository response unchanged; no success or error check happens here.
 */
internal suspend fun fetchBeforeTime(model: VehicleViewModel): LuYunResponse<BeforeTime> {
    return model.repository.checkBeforeTime()
}
