/*
 * Copies the error_description of a failed insert lease response into the view model's errMsg.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun reportInsertLeaseError(
    modle: CarServiceViewModle,
    resultDetails: LuYunResponse<Any>
) {
    modle.errMsg.value = resultDetails.error_description
}
