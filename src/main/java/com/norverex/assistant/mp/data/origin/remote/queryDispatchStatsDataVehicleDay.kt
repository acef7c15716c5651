/*
 * Requests one vehicle's per-day dispatch statistics by passing time, department and vehicle
 * straight to the shared service API in a suspend call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsDayVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 查询车辆派单统计详情-按天-列表
 */
suspend fun queryDispatchStatsDataVehicleDayBlock(
    time: String,
    deptId: String,
    vehicleId: String
): LuYunResponse<BusinessDispatchStatsDayVehicleData> {
    // Unlike queryDispatchStatsDataBlock, the response carries one data object, not a list.
    return BusinessRetrofitClient.serviceApi.queryDispatchStatsDataVehicleDay(time, deptId, vehicleId)
}
