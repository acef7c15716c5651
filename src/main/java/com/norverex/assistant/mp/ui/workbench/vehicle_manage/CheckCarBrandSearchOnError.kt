package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes the same errMsg as checkCarBrandOnError, so the two failures look alike.
 */
suspend fun VehicleViewModel.checkCarBrandSearchOnError(resultDetails: LuYunResponse<List<CarBrand>>){
    errMsg.value = resultDetails.error_description
}
