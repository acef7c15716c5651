/*
 * Stores the fence list from a response in the view model's mMonitorFenceBean value, assigning it
 * exactly as returned, with no filtering here.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorFenceBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class MonitorFenceSuccess(
    private val model: MonitorViewModel,
    private val resultMonitorGPS: LuYunResponse<List<MonitorFenceBean>>
) {
    suspend fun invoke() {
        model.mMonitorFenceBean.value = resultMonitorGPS.data
    }
}
