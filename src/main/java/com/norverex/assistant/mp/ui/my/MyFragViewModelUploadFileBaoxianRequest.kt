/*
 * Converts the field map with mapToRequestBody and posts it through
 * repository.checkProcessUpdatevehicl, returning that response.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import java.util.HashMap

suspend fun MyFragViewModel.uploadFileBaoxianRequest(map: HashMap<String, Any?>) : LuYunResponse<Any> {
    return repository.checkProcessUpdatevehicl(mapToRequestBody(map))
}
