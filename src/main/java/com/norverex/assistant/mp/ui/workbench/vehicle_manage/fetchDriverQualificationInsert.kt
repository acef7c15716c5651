package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

import java.util.HashMap

/**
 * The map goes through mapToRequestBody2 first, and the response is returned, not published.
 */
suspend fun VehicleViewModel.fetchDriverQualificationInsert(map:HashMap<String, String>): LuYunResponse<Any> {
    val requestBody = mapToRequestBody2(map)
    return repository.checkProcessDriverQualificationInsert(requestBody)
}
