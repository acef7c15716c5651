package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Suspends until the repository returns, then hands back its response unchanged.
 */
suspend fun VehicleViewModel.checkProcessVehicleDetailTypeListResultDetails(name: String): LuYunResponse<VehicleDetailTypeDataList> =
    repository.checkProcessVehicleDetailTypeList(name)
