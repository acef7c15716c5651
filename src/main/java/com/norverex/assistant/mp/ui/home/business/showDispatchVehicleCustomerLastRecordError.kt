/*
 * Accepts a response of any data type and puts its error_description into errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.showDispatchVehicleCustomerLastRecordError(finallyResponse: LuYunResponse<*>) {
    errMsg.value = finallyResponse.error_description
}
