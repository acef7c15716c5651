package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * No exception is caught here, so a failed call reaches the caller.
 */
internal suspend fun VehicleViewModel.requestCheckProcessDriverInserts(
    map: HashMap<String, Any>
): LuYunResponse<Any> {
    val body = map.mapToRequestBody2()
    return repository.checkProcessDriverInserts(body)
}
