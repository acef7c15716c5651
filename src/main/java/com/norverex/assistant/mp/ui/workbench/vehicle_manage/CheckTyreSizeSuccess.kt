package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces mTyreSize with whatever the response's data holds, without checking it.
 */
fun VehicleViewModel.CheckTyreSizeSuccess(resultDetails: LuYunResponse<List<CarBrand>>) {
    mTyreSize.value = resultDetails.data
}
