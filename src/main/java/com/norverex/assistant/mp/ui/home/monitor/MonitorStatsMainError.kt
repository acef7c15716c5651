/*
 * Copies the error description of a main-stats response into errMsg, where the view model's other
 * error handlers also put their messages.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorStatsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class MonitorStatsMainError(
    private val model: MonitorViewModel,
    private val result: LuYunResponse<List<MonitorStatsBean>>
) {
    suspend fun invoke() {
        model.errMsg.value = result.error_description
    }
}
