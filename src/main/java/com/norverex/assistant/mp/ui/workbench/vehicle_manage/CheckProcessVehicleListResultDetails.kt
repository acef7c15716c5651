package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns the response untouched; name_str is forwarded to the repository unchanged.
 */
suspend fun VehicleViewModel.checkProcessVehicleListResultDetails(name_str: String): LuYunResponse<VehicleListData> = repository.checkProcessVehicleList(name_str)
