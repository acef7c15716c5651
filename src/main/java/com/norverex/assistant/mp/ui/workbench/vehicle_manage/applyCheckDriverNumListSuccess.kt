package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverNumData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces mDriverNumList with the response data as is, without filtering.
 */
fun VehicleViewModel.applyCheckDriverNumListSuccess(resultDetails: LuYunResponse<DriverNumData>) {
    mDriverNumList.value = resultDetails.data
}
