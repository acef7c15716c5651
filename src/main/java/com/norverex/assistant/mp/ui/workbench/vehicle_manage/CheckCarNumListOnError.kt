package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarNumData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes only the description; mCarNumList keeps its previous value on failure.
 */
suspend fun VehicleViewModel.checkCarNumListOnError(resultDetails: LuYunResponse<CarNumData>){
    errMsg.value = resultDetails.error_description
}
