/*
 * Sends a grouping key, time, department, vehicle, user, repair department and car type to the
 * service API and returns its RepairStatsDetailDataBean response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.RepairStatsDetailDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessRepairStatsDetail(
    groupBy: String,
    time: String,
    deptId: String,
    vehicleId: String,
    userId: String,
    repairDept: String,
    carType: String,
):LuYunResponse<RepairStatsDetailDataBean> {
    // All seven arguments are Strings passed by position, so their order must match the service
    // method exactly.
    return TyreRetrofitClient.serviceApi.checkProcessRepairStatsDetail(groupBy,time,deptId,vehicleId,userId,repairDept,carType)
}
