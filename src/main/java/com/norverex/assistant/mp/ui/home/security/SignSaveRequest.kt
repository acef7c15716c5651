/*
 * Converts the parameter map with mapToRequestBody2, then submits the resulting body through the
 * repository's signSave call.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun signSaveRequest(
    model: SecurityViewModel,
    params: Map<String, Any?>,
): LuYunResponse<Any?> {
    val body = model.mapToRequestBody2(params)
    return model.repository.signSave(body)
}
