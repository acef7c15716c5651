package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The whole map becomes the request body, so callers set every field.
 */
internal suspend fun VehicleViewModel.requestCheckProcessDriverInsertsss(
    map: HashMap<String, Any>
): LuYunResponse<Any> {
    val body = map.mapToRequestBody2()
    return repository.checkProcessDriverInsertsss(body)
}
