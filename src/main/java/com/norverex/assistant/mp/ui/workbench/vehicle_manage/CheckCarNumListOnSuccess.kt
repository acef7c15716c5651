package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarNumData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the whole mCarNumList value with the response data.
 */
suspend fun VehicleViewModel.checkCarNumListOnSuccess(resultDetails: LuYunResponse<CarNumData>){
    mCarNumList.value = resultDetails.data
}
