/*
 * Holds the filter values given at construction and sends them to the repository's new stats call,
 * so each instance always repeats the same query.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/***
 * 新的监测统计  请求接口
 */
internal class CheckProcessMainStatsNewRequest(
    private val viewModel: MonitorViewModel,
    private val type: String,
    private val deptId: String,
    private val vehicleId: String,
) {
    /**
     * Passes type, deptId and vehicleId in that order, matching the parameter order of the
     * repository call; the response is returned unchanged.
     */
    suspend operator fun invoke(): LuYunResponse<MonitorDataBean?> {
        return viewModel.repository.checkProcessMainStats_New(
            type,
            deptId,
            vehicleId
        )
    }
}
