package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Stores the brand list in mCarBrandTeam, apart from the search results in mCarBrandTeam1.
 */
suspend fun VehicleViewModel.checkCarBrandOnSuccess(resultDetails: LuYunResponse<List<CarBrand>>){
    mCarBrandTeam.value = resultDetails.data
}
