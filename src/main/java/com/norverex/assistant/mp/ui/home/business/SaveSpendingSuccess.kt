/*
 * Stores the data payload of a successful spending save in mInsert.value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.saveSpendingSuccess(finallyResponse: LuYunResponse<Any?>) {
    mInsert.value = finallyResponse.data
}
