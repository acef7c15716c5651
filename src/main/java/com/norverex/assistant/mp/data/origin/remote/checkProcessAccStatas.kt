/*
 * Fetches safety operation statistics for a department and vehicle.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityAccStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 安全首页-安全运营统计-按载客量/乘车点/部门
 */

suspend fun checkProcessAccStatasRequest(
    deptId: String?,           // 部门id
    vehicleId: String?,        // 车辆id
    type : String,
    accidentsTime: String
): LuYunResponse<SecurityAccStatsData> {
    // type and accidentsTime are non-null here while both ids may be null, and all four pass
    // through in this order.
    return SecurityRetrofitClient.serviceApi.checkProcessAccStatas(deptId,vehicleId,type,accidentsTime)
}
