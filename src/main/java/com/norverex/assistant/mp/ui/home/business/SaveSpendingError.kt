/*
 * Reports a failed spending save by assigning its error_description to errMsg.value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.saveSpendingError(finallyResponse: LuYunResponse<Any?>) {
    errMsg.value = finallyResponse.error_description
}
