/*
 * Writes the response data into mreadAll, the same field onReadAllSuccess fills.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.querybakAndReturnSuccess(response: LuYunResponse<Any?>) {
    mreadAll.value = response.data
}
