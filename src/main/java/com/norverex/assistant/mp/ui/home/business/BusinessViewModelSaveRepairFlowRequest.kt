/*
 * Suspends while repository.saveRepairFlow saves the map after mapToRequestBody2 converts it, and
 * returns the response.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.saveRepairFlowRequest(map: HashMap<String, Any>): LuYunResponse<Any?> {
    return repository.saveRepairFlow(mapToRequestBody2(map))
}
