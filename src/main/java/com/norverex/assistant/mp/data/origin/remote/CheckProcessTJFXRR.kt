/*
 * Passes month, year, issusTime and deptId in that order to the monitor service's
 * checkProcessTJFXRR call and returns the list response; any thrown error reaches the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorTJFXRRBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTJFXRR(
    month: String,
    year: String,
    issusTime: String,
    deptId: String
): LuYunResponse<MutableList<MonitorTJFXRRBean>> {
    return MonitorRetrofitClient.serviceApi.checkProcessTJFXRR(month, year, issusTime, deptId)

}
