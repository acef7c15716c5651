package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 驾驶证详情
 */
private suspend fun VehicleViewModel.fetchMyDrivingDetails(id: String): LuYunResponse<DrivingDetailData> =
    repository.myDrivingDetails(id)
