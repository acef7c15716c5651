/*
 * Passes eight grouping, filter and paging arguments straight to the service's fuel statistics
 * detail call and returns its FuelStatsDetailDataBean response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.FuelStatsDetailDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessFuelStatsDetail(
    groupBy: String,
    time: String,
    deptId: String,
    vehicleId: String,
    userId: String,
    repairDept: String,
    size: Int,
    current: Int
): LuYunResponse<FuelStatsDetailDataBean> {
    // Arguments are positional, so their order here must match the service method's parameters,
    // and reordering would silently swap String values of the same type.
    return TyreRetrofitClient.serviceApi.checkProcessFuelStatsDetail(
        groupBy,
        time,
        deptId,
        vehicleId,
        userId,
        repairDept,
        size,
        current
    )
}
