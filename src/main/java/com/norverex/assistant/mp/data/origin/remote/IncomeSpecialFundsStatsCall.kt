/*
 * Forwards six string filters to the shared service and returns its SpecialExpensesStats response
 * unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.SpecialExpensesStats
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun incomeSpecialFundsStatsCall(
    startTime: String,
    endTime: String,
    deptId: String,
    vehicleId: String,
    userId: String,
    type: String,
): LuYunResponse<SpecialExpensesStats> {
    // Order matters: all six are Strings, so swapped arguments still compile.
    return TyreRetrofitClient.serviceApi.incomeSpecialFundsStats(
        startTime, endTime, deptId, vehicleId, userId, type
    )
}
