package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleOtherPermitData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the previous list outright. Nothing is merged or filtered here.
 */
fun showOtherPermitDatas(model: VehicleViewModel, resultDetails: LuYunResponse<MutableList<VehicleOtherPermitData>>) {
    model.mVehicleOtherPermitDatas.value = resultDetails.data // 成功返回详情列表MutableList<VehicleOtherPermitData>
}
