package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The id reaches the repository untouched, with no empty check here.
 */
suspend fun VehicleViewModel.checkProcessVehicleDetailsResultDetails(id: String): LuYunResponse<VehicleDetailData> =
    repository.checkProcessVehicleDetails(
        id
    )
