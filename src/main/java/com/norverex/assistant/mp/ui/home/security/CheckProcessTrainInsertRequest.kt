/*
 * Turns the parameter map into a request body with mapToRequestBody, then sends it through the
 * repository's insert call.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.checkProcessTrainInsertRequest(params: Map<String, Any?>): LuYunResponse<out Any?> {
    val requestBody = mapToRequestBody(params)
    return repository.checkProcessTrainInsert(requestBody)
}
