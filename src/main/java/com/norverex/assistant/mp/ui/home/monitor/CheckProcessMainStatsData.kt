/*
 * Stores the data of a received stats response in the view model's mMonitorMainData, replacing the
 * previous value; null data is stored as null.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 监测统计  数据
 */
internal class CheckProcessMainStatsData(
    private val viewModel: MonitorViewModel,
    private val result: LuYunResponse<MonitorMainData?>
) {
    operator fun invoke() {
        viewModel.mMonitorMainData.value = result.data
    }
}
