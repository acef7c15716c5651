/*
 * Writes a stats response's data into list_monitormain, the same value MonitorStatsMainSuccess
 * sets, so whichever handler runs later replaces the earlier list.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorStatsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class MonitorStatsDriverSuccess(
    private val model: MonitorViewModel,
    private val result: LuYunResponse<List<MonitorStatsBean>>
) {
    suspend fun invoke() {
        model.list_monitormain.value = result.data
    }
}
