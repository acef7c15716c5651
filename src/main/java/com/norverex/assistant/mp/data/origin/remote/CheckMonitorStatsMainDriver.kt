/*
 * Requests a mutable list of MonitorStatsBean for a date type, date, department id and vehicle id
 * by passing all four arguments, in order, to the monitor service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorStatsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkMonitorStatsMainDriver(
    dateType: Int,
    date: String,
    deptId: String,
    vehicleId: String
): LuYunResponse<MutableList<MonitorStatsBean>> {
    // No try or filtering happens here, so an exception from this suspend call reaches the caller
    // as it is.
    return MonitorRetrofitClient.serviceApi.checkMonitorStatsMainDriver(
        dateType, date, deptId, vehicleId
    )
}
