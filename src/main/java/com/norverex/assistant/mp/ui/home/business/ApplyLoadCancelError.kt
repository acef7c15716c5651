/*
 * Sets errMsg to the response's error description, overwriting any earlier error message.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.applyLoadCancelError(customResponse: LuYunResponse<Any?>) {
    errMsg.value = customResponse.error_description
}
