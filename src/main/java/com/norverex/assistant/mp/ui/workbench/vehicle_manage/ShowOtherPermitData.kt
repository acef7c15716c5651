package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleOtherPermitData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the current detail outright. No error check happens here.
 */
fun showOtherPermitData(model: VehicleViewModel, resultDetails: LuYunResponse<VehicleOtherPermitData>) {
    model.mVehicleOtherPermitData.value = resultDetails.data // 成功返回详情VehicleOtherPermitData
}
