/*
 * Sets errMsg to the error description of a failed phone update response.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun MyFragViewModel.phoneUpdateError(result: LuYunResponse<Any>) {
    errMsg.value = result.error_description
}
