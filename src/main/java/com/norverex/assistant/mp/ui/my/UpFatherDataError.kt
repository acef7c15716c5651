/*
 * Copies error_description from a failed upFatherData response into errMsg.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.upFatherDataError(
    resultDetails: LuYunResponse<Any>
) {
    errMsg.value = resultDetails.error_description
}
