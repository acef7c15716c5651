package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DrivingTypeListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Suspends until the repository call returns, then hands back its response unchanged.
 */
suspend fun VehicleViewModel.requestDrivingTypeList(name: String): LuYunResponse<DrivingTypeListData> {

    return repository.checkProcessDrivingTypeList(name)
}
