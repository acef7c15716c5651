package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Shares errMsg with the other error setters, so the latest write wins.
 */
internal fun VehicleViewModel.setVehicleDetailsErrMsg(resultDetails: LuYunResponse<VehicleDetailData>) {
    this.errMsg.value = resultDetails.error_description
}
