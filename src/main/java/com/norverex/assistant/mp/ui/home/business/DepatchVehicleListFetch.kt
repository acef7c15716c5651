package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 请求派车列表
 */
suspend fun BusinessViewModel.fetchDepatchVehicleList(current: Int?, startTimeStr: String, deptId: String, vehicleId: String, contractId: String): LuYunResponse<DepatchVehicleData> =
        repository.checkProcessDepatchList(current, startTimeStr, deptId, vehicleId, null, contractId, null)
