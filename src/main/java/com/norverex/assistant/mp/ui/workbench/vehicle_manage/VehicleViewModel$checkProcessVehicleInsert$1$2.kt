package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes the same errMsg as the other error setters.
 */
internal fun VehicleViewModel.setVehicleInsertErrMsg(resultDetails: LuYunResponse<Any>) {
    this.errMsg.value = resultDetails.error_description
}
