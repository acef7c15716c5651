/*
 * Puts the detail-and-state response's DepatchVehicleDetailData payload into
 * mDepatchVehicleDetailData, the same field postDetailData writes, so whichever call runs last is
 * kept.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.postDetailAndStateData(customResponse: LuYunResponse<DepatchVehicleDetailData>) {
    mDepatchVehicleDetailData.value = customResponse.data
}
