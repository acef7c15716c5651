/*
 * Copies the detail response's error_description into errMsg, replacing the message any other
 * error handler last placed there.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.postDetailError(customResponse: LuYunResponse<DepatchVehicleDetailData>) {
    errMsg.value = customResponse.error_description
}
