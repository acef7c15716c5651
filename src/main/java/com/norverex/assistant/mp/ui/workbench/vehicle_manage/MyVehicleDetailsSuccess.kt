package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 车辆详情 回调
 */
private fun VehicleViewModel.showMyVehicleDetails(resultDetails: LuYunResponse<VehicleDetailData>) {
    // The response's data replaces the stored vehicle details, including when null.
    mVehicleDetailData.value = resultDetails.data
}
