package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.AdminVehicleBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * All three arguments are strings, so swapping them still compiles; keep vehicleSource, type,
 * name_str.
 */
suspend fun VehicleViewModel.checkProcessVehicleListNewResultDetails(vehicleSource: String, type: String, name_str: String): LuYunResponse<AdminVehicleBeanData> = repository.checkProcessVehicleListNew(vehicleSource,type,name_str)
