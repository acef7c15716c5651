/*
 * Holds the arguments for one chart-data query so the call can be run later through invoke.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorChartData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class ChartDataRequest(
    private val model: MonitorViewModel,
    private val size: Int,
    private val current: Int?,
    private val vehicleId: String
) {

    /**
     * Passes size, current and vehicleId to the repository unchanged; current may be null, and no
     * default is filled in here.
     */
    suspend operator fun invoke(): LuYunResponse<MonitorChartData> =
        model.repository.checkChartData(size, current, vehicleId)
}
