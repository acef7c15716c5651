package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.WanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes only error_description; mWanData keeps its earlier value.
 */
fun VehicleViewModel.CheckWanError(resultDetails: LuYunResponse<WanData>) {
    errMsg.value = resultDetails.error_description
}
