/*
 * Converts the spending HashMap with mapToRequestBody2, then returns whatever
 * repository.saveSpending responds, without inspecting it here.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.saveSpendingCustomResponse(map: HashMap<String, Any>): LuYunResponse<Any?> {
    val body = mapToRequestBody2(map)
    return repository.saveSpending(body)
}
