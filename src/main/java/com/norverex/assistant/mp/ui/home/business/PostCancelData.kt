/*
 * Stores the cancel response's data payload in mInsert, overwriting any previous value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.postCancelData(customResponse: LuYunResponse<Any?>) {
    mInsert.value = customResponse.data
}
