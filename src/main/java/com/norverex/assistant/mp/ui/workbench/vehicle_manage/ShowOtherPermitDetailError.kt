package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleOtherPermitData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes the same errMsg as the list error handler, so the latest error wins.
 */
fun showOtherPermitDetailError(model: VehicleViewModel, resultDetails: LuYunResponse<VehicleOtherPermitData>) {
    model.errMsg.value = resultDetails.error_description
}
