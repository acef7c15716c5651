/*
 * Suspending extension that runs the map through mapToRequestBody2 and sends the result to the
 * inspect repository's completeOrReturnback call.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun FuelViewModel.completeOrReturnbackResponse(map: HashMap<String, Any>): LuYunResponse<*> {
    return repositoryInspect.completeOrReturnback(mapToRequestBody2(map))
}
