/*
 * Encodes the map with mapToRequestBody2 first, because the repository's submit call takes that
 * body.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.submitBjxq(map: Map<String, String>): LuYunResponse<Any?> {
    val body = mapToRequestBody2(map)
    return repository.checkProcessBJXQSubmit(body)
}
