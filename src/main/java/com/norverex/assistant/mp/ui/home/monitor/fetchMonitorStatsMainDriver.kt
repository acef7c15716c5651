/*
 * Passes the date type, date, department id and vehicle id unchanged to the repository's
 * checkMonitorStatsMainDriver and returns its response of MonitorStatsBean lists.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorStatsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

private suspend fun fetchMonitorStatsMainDriver(
    model: MonitorViewModel,
    dateType: Int, date: String, deptId: String,
    vehicleId: String
): LuYunResponse<List<MonitorStatsBean>> {
    return model.repository.checkMonitorStatsMainDriver(
        dateType, date, deptId,
        vehicleId
    )
}
