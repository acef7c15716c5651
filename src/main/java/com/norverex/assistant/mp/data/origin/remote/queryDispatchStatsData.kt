/*
 * Requests dispatch statistics rows by forwarding time, department, vehicle and type to the shared
 * service API from a coroutine.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 查询派单统计数据
 */
suspend fun queryDispatchStatsDataBlock(
    time: String,
    deptId: String,
    vehicleId: String,
    type: Int
): LuYunResponse<MutableList<BusinessDispatchStatsData>> {
    // The arguments are positional, so reordering them here would send the wrong filters.
    return BusinessRetrofitClient.serviceApi.queryDispatchStatsData(time, deptId, vehicleId, type)
}
