/*
 * Sets errMsg from error_description, the same handling the readAll error path uses.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.onSaveFuelChargingError(finallyResponse: LuYunResponse<Any?>) {
    errMsg.value = finallyResponse.error_description
}
