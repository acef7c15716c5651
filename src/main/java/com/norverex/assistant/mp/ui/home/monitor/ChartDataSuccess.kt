/*
 * Stores the data payload of a chart-data response in the view model's mMonitorDataBean value,
 * replacing whatever was there before.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorChartData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class ChartDataSuccess(
    private val model: MonitorViewModel,
    private val result: LuYunResponse<MonitorChartData>
) {
    suspend fun invoke() {
        model.mMonitorDataBean.value = result.data
    }
}
