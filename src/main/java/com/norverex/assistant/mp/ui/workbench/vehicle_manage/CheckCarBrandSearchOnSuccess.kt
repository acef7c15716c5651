package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Search results go to mCarBrandTeam1, leaving the list in mCarBrandTeam untouched.
 */
suspend fun VehicleViewModel.checkCarBrandSearchOnSuccess(resultDetails: LuYunResponse<List<CarBrand>>){
    mCarBrandTeam1.value = resultDetails.data
}
