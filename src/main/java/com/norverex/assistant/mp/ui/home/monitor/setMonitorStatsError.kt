/*
 * Writes the error_description of a monitor stats response into errMsg; the response carries a
 * MutableList of MonitorStatsBean.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorStatsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

private fun setMonitorStatsError(model: MonitorViewModel, monitorStats: LuYunResponse<MutableList<MonitorStatsBean>>) {
    model.errMsg.value = monitorStats.error_description
}
