/*
 * Forwards six String filters to TyreRetrofitClient.serviceApi and returns its LuYunResponse of
 * TyreStatsDataNew unchanged, with no checks or error handling.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.TyreStatsDataNew
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTyrerTJFXNew(
    groupBy: String,
    time: String,
    deptId: String,
    vehicleId: String,
    userId: String,
    repairDept: String
): LuYunResponse<MutableList<TyreStatsDataNew>> {
    // Every argument is a String passed by position, so swapping two still compiles but sends the
    // wrong filters.
    return TyreRetrofitClient.serviceApi.checkProcessTyrerTJFXNew(
        groupBy,
        time,
        deptId,
        vehicleId,
        userId,
        repairDept
    )
}
