/*
 * Passes a time, department id, vehicle id and user id to the service API and returns its list of
 * PartsStatsData wrapped in a LuYunResponse.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.PartsStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessPartsTJFX(
    time: String,
    deptId: String,
    vehicleId: String,
    userId: String,
): LuYunResponse<MutableList<PartsStatsData>> {
    // All four parameters are Strings and go by position, so swapping them in either signature
    // still compiles but sends mixed-up values.
    return TyreRetrofitClient.serviceApi.checkProcessPartsTJFX(time, deptId, vehicleId, userId)
}
