/*
 * Forwards a grouping key, time, department, vehicle, user and repair department to the service
 * API and returns its list of RepairStatsDataNew.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessRepairTJFXNew(
    groupBy: String,
    time: String,
    deptId: String,
    vehicleId: String,
    userId: String,
    repairDept: String,
): LuYunResponse<MutableList<RepairStatsDataNew>> {
    // Unlike the detail call, this sends no car type, and exceptions from the service are not
    // caught here.
    return TyreRetrofitClient.serviceApi.checkProcessRepairTJFXNew(groupBy,time, deptId, vehicleId,userId,repairDept)
}
