package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverNumData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * On failure mDriverNumList keeps its old value; only errMsg changes.
 */
fun VehicleViewModel.applyCheckDriverNumListError(resultDetails: LuYunResponse<DriverNumData>) {
    errMsg.value = resultDetails.error_description
}
