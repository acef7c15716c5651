/*
 * Submits maintenance data. The model turns the key/value map into a request body, the repository
 * sends it, and the response is returned unchanged.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

class CheckProcessSubmitMaintenanceRequest(
    private val model: MyFragViewModel,
    private val map: HashMap<String, Any>
) : suspend CoroutineScope.() -> LuYunResponse<*> {

    override suspend operator fun invoke(p1: CoroutineScope): LuYunResponse<*> {
        // The conversion runs inside invoke, so the map is read when the block runs, not at
        // construction.
        val requestBody = model.mapToRequestBody2(map)
        return model.repository.checkProcessSubmitMaintenance(requestBody)
    }

}
