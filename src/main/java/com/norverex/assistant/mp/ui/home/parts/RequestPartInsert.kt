/*
 * Converts the given map with mapToRequestBody2 and returns the repository's part insert response
 * unchanged.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.requestPartInsert(
    map: HashMap<String, Any>
): LuYunResponse<*> {
    return repository.checkProcessPartInsert(mapToRequestBody2(map))
}
