/*
 * Puts the error description of a fence-list response into the view model's errMsg, the same value
 * the other error handlers here write.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorFenceBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class MonitorFenceError(
    private val model: MonitorViewModel,
    private val resultMonitorGPS: LuYunResponse<List<MonitorFenceBean>>
) {
    suspend fun invoke() {
        model.errMsg.value = resultMonitorGPS.error_description
    }
}
