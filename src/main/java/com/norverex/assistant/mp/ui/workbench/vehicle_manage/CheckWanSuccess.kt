package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.WanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces mWanData with the response's data without checking it.
 */
fun VehicleViewModel.CheckWanSuccess(resultDetails: LuYunResponse<WanData>) {
    mWanData.value = resultDetails.data
}
