/*
 * Stores the data of a received new-style stats response in mMonitorMainData_New, a value kept
 * separate from the mMonitorMainData that the older stats handler fills.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/***
 * 新的监测统计  数据
 */
internal class CheckProcessMainStatsNewData(
    private val viewModel: MonitorViewModel,
    private val result: LuYunResponse<MonitorDataBean?>
) {
    operator fun invoke() {
        viewModel.mMonitorMainData_New.value = result.data
    }
}
