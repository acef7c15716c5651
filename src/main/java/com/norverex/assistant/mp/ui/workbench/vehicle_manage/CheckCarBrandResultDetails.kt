package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns the raw response; choosing the success or error handler is left to the caller.
 */
suspend fun VehicleViewModel.checkCarBrandResultDetails(code: String): LuYunResponse<List<CarBrand>> {
    return repository.checkCarBrand(code)
}
