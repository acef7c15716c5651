package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 车辆详情
 */
private suspend fun VehicleViewModel.fetchMyVehicleDetails(id: String): LuYunResponse<VehicleDetailData> = repository.myVehicleDetails(id)
