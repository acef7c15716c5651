/*
 * Asks the service API for a list of RepairStatsData by time, department id and vehicle id,
 * sending no user id, unlike the detail and New repair calls.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.RepairStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessRepairTJFX(
    time: String,
    deptId: String,
    vehicleId: String,
): LuYunResponse<MutableList<RepairStatsData>> {
    return TyreRetrofitClient.serviceApi.checkProcessRepairTJFX(time, deptId, vehicleId)
}
