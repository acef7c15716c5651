/*
 * Converts the given map with mapToRequestBody2 and returns the repository's new-tyre insert
 * response unchanged.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.requestNewTyreInsert(
    map: HashMap<String, Any>
): LuYunResponse<*> {
    return repository.checkProcessNewTyreInsert(mapToRequestBody2(map))
}
