/*
 * Copies the error description of a failed chart-data response into the view model's errMsg value,
 * replacing any earlier message.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorChartData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class ChartDataError(
    private val model: MonitorViewModel,
    private val result: LuYunResponse<MonitorChartData>
) {
    suspend fun invoke() {
        model.errMsg.value = result.error_description
    }
}
