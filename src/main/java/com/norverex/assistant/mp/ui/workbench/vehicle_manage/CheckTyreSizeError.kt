package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only error_description reaches errMsg; mTyreSize keeps its earlier value.
 */
fun VehicleViewModel.CheckTyreSizeError(resultDetails: LuYunResponse<List<CarBrand>>) {
    errMsg.value = resultDetails.error_description
}
