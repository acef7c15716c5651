/*
 * Forwards its four String arguments in the same order to TyreRetrofitClient.serviceApi and
 * returns the LuYunResponse of SpeicalExpensesStatBean unchanged; swapping two would still
 * compile.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.SpeicalExpensesStatBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkSpecialExpensesStatsDay(
    time: String, deptId: String,
    vehicleId: String, type: String,
): LuYunResponse<SpeicalExpensesStatBean> {
    return TyreRetrofitClient.serviceApi.checkSpecialExpensesStatsDay(
        time,
        deptId, vehicleId,
        type
    )
}
