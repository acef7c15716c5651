/*
 * Copies only the data payload of a vehicle-details response into mVehicleDetailData, discarding
 * the wrapper.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 更新状态管理的值
 */
fun PartsViewModel.applyVehicleDetails(resultDetails: LuYunResponse<VehicleDetailData>) {

    mVehicleDetailData.value = resultDetails.data

}
