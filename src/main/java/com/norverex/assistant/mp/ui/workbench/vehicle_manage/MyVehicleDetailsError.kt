package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 车辆详情 错误处理
 */
private fun VehicleViewModel.showMyVehicleDetailsError(resultDetails: LuYunResponse<VehicleDetailData>) {
    // Shares errMsg with the licence errors, so messages overwrite each other.
    errMsg.value = resultDetails.error_description
}
