/*
 * Passes the response's untyped data, which may be null, straight into mLoadCancel.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.applyLoadCancelResult(customResponse: LuYunResponse<Any?>) {
    mLoadCancel.value = customResponse.data
}
