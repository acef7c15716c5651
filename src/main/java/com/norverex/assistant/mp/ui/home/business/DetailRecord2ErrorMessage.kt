/*
 * Reports a failed detail record request through the shared error message.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.showDetailRecord2Error(customResponse: LuYunResponse<DepatchVehicleDetailData>) {
    // This is the same target as the other error handlers.
    errMsg.value = customResponse.error_description
}
