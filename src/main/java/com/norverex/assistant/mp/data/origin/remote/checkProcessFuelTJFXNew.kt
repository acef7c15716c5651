/*
 * Forwards seven String filters to the service's checkProcessFuelTJFXNew call and returns a
 * response whose data is a mutable list of FuelStatsDataNew.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.FuelStatsDataNew
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessFuelTJFXNew(
    groupBy: String,
    time: String,
    deptId: String,
    vehicleId: String,
    userId: String,
    unit: String,
    businessUser: String
): LuYunResponse<MutableList<FuelStatsDataNew>> {
    // All seven parameters are Strings, so a swapped position would still compile and send the
    // wrong filter.
    return TyreRetrofitClient.serviceApi.checkProcessFuelTJFXNew(groupBy,time,deptId,vehicleId,userId,unit,businessUser)
}
