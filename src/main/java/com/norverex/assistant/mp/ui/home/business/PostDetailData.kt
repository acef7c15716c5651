/*
 * Writes the detail response's payload into mDepatchVehicleDetailData; postDetailAndStateData
 * writes the same field, so whichever runs last is kept.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.postDetailData(customResponse: LuYunResponse<DepatchVehicleDetailData>) {
    mDepatchVehicleDetailData.value = customResponse.data
}
