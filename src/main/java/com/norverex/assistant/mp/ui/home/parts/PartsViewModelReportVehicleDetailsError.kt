/*
 * Reports a vehicle-details failure through errMsg; it is the counterpart of applyVehicleDetails,
 * which stores the success payload.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 更新状态管理的错误信息
 */
fun PartsViewModel.reportVehicleDetailsError(resultDetails: LuYunResponse<VehicleDetailData>) {
    errMsg.value = resultDetails.error_description

}
