package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The map is encoded with mapToRequestBody2, and the reply's data type is left unchecked.
 */
suspend fun MyFragViewModel.checkJoinCompanyInsertResultDetails(map: HashMap<String, Any>): LuYunResponse<*> {
    return repository.checkJoinCompanyInsert(mapToRequestBody2(map))
}
