/*
 * Converts the tire repair flow HashMap with mapToRequestBody2 and returns
 * repository.saveTireRepairFlow's response as it arrives.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.saveTireRepairFlowCustomResponse(map: HashMap<String, Any>): LuYunResponse<Any?> {
    val body = mapToRequestBody2(map)
    return repository.saveTireRepairFlow(body)
}
