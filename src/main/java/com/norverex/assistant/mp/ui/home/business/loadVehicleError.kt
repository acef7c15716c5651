/*
 * Stores the response's error_description in errMsg, the same field that contractDoneError and
 * taskError also write.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.loadVehicleError(customResponse : LuYunResponse<Any?>) {
    errMsg.value = customResponse.error_description
}
