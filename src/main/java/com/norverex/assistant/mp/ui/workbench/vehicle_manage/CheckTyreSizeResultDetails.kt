package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The code is passed straight to the repository, and the response is returned as is.
 */
suspend fun VehicleViewModel.CheckTyreSizeResultDetails(code:String): LuYunResponse<List<CarBrand>>{
    return repository.checkTyreSize(code)

}
