/*
 * Passes a join-company insert check to the repository and returns its response unchanged, without
 * inspecting it.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The map is encoded with mapToRequestBody2.
 */
suspend fun MyFragViewModel.checkJoinCompanyInsertResultDetails(map: HashMap<String, Any>): LuYunResponse<Any> {
    return repository.checkJoinCompanyInsert(mapToRequestBody2(map))
}
