/*
 * Holds the date type, date, department and vehicle filters for one main-stats query and runs that
 * query when invoked.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorStatsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class MonitorStatsMainRequest(
    private val model: MonitorViewModel,
    private val dateType: Int,
    private val date: String,
    private val deptId: String,
    private val vehicleId: String,
) {

    /**
     * Arguments reach the repository in constructor order; nothing here checks for empty strings.
     */
    suspend operator fun invoke(): LuYunResponse<List<MonitorStatsBean>> =
        model.repository.checkMonitorStatsMain(dateType, date, deptId, vehicleId)
}
