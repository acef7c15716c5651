/*
 * Sets errMsg to the error description carried by a failed readAll response.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun MyFragViewModel.readAllError(response: LuYunResponse<Any>) {
    errMsg.value = response.error_description
}
