/*
 * Reports a failed special-expense save by copying its error_description into errMsg.value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.saveSpecialExpenseError(finallyResponse: LuYunResponse<Any?>) {
    errMsg.value = finallyResponse.error_description
}
