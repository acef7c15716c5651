/*
 * Passes the map through mapToRequestBody2 and returns repository.saveSpecialExpense's response
 * unchanged, without checking it.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.saveSpecialExpenseCustomResponse(maps: Any?): LuYunResponse<Any?> {
    val body = mapToRequestBody2(maps)
    return repository.saveSpecialExpense(body)
}
