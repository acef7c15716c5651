/*
 * Fetches stats rows for an issusTime, department and vehicle from the monitor service API and
 * returns the result list exactly as the service gives it.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessStats(
    issusTime: String, deptId: String, vehicleId: String
): LuYunResponse<MutableList<MonitorStatsData>> {
    return MonitorRetrofitClient.serviceApi.checkProcessStats(issusTime, deptId, vehicleId)


}
