/*
 * Requests safety records for the given page, filtered by vehicle, user and alarm ids, delegating
 * straight to the monitor service API without checks.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.RecordsMonitorSafetyData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessSafetyList(
    page: Int,
    vehicleId: String,
    userId: String,
    alarmId: String
): LuYunResponse<RecordsMonitorSafetyData> {
    return MonitorRetrofitClient.serviceApi.checkProcessSafetyList(page, vehicleId, userId, alarmId)
}
