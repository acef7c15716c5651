package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList1
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Arguments are forwarded unchanged and in the same order; size and current are not range-checked
 * here.
 */
suspend fun VehicleViewModel.checkProcessVehicleDetailTypeListNewResultDetails(
    vehicleSource: String,
    type: String,
    size: Int,
    current: Int,
    name_str: String
): LuYunResponse<VehicleDetailTypeDataList1> =
    repository.checkProcessVehicleDetailTypeListNew(
        vehicleSource,
        type,
        size,
        current,
        name_str
    )
