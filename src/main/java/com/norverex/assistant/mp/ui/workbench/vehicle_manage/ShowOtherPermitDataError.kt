package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleOtherPermitData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only the error description is kept. The response data is ignored.
 */
fun showOtherPermitDataError(model: VehicleViewModel, resultDetails: LuYunResponse<MutableList<VehicleOtherPermitData>>) {
    model.errMsg.value = resultDetails.error_description
}
