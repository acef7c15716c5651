/*
 * Turns the field map into a request body with mapToRequestBody2, then sends it through the
 * repository's dataInsertSave.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

import java.util.HashMap

internal suspend fun BusinessViewModel.dataInsertSaveCustomResponse(map: HashMap<String, Any?>): LuYunResponse<Any?> {
    var requestBodyX = mapToRequestBody2(map)
    return repository.dataInsertSave(requestBodyX)
}
