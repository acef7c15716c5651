package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Passes code and dictValue through in that order, unchecked.
 */
suspend fun VehicleViewModel.checkCarBrandSearchResultDetails(code: String, dictValue: String): LuYunResponse<List<CarBrand>> {
    return repository.checkCarBrandSearch(code,dictValue)
}
