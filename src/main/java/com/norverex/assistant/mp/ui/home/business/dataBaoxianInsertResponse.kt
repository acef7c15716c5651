/*
 * Passes the list to the suspending repository.dataBaoxianInsert, with the element type cast to
 * non-null keys and values.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse
import java.util.HashMap

internal suspend fun BusinessViewModel.dataBaoxianInsertResponse(list: List<HashMap<String?, Any?>>): LuYunResponse<Any?> {
    return repository.dataBaoxianInsert(list as List<HashMap<String, Any>>)
}
