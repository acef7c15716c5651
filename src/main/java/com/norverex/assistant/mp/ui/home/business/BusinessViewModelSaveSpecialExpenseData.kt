/*
 * Stores special-expense response data in mInsert, shared with the other save handlers.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.saveSpecialExpenseData(response: LuYunResponse<Any?>) {
    mInsert.value = response.data
}
