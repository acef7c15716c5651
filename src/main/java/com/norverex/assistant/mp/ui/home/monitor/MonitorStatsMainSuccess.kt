/*
 * Stores a main-stats response's data list in list_monitormain, which MonitorStatsDriverSuccess
 * also writes, so the last handler to run wins.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorStatsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class MonitorStatsMainSuccess(
    private val model: MonitorViewModel,
    private val result: LuYunResponse<List<MonitorStatsBean>>
) {
    suspend fun invoke() {
        model.list_monitormain.value = result.data
    }
}
