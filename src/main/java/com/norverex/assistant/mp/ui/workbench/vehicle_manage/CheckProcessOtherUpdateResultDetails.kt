package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Must run in a coroutine. The map is sent as the request body.
 */
suspend fun checkProcessOtherUpdateResultDetails(model: VehicleViewModel, map: HashMap<String, String>): LuYunResponse<Any> {
    return model.repository.checkProcessOtherUpdate(model.mapToRequestBody2(map))
}
