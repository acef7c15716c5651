/*
 * Copies error_description from a detail-and-state response into errMsg, the same field the cancel
 * and detail error handlers also write.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.postDetailAndStateError(customResponse: LuYunResponse<DepatchVehicleDetailData>) {
    errMsg.value = customResponse.error_description
}
