/*
 * Stores the response data in mreadAll, replacing any earlier value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.onReadAllSuccess(response: LuYunResponse<Any?>) {
    mreadAll.value = response.data
}
