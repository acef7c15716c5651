package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Shares errMsg with the other error handlers, so the latest failure overwrites earlier ones.
 */
suspend fun VehicleViewModel.checkCarBrandOnError(resultDetails: LuYunResponse<List<CarBrand>>){
    errMsg.value = resultDetails.error_description
}
