/*
 * Holds issusTime and the filter values given at construction and sends them to the repository's
 * stats call, returning the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 监测统计  请求接口
 */
internal class CheckProcessMainStatsRequest(
    private val viewModel: MonitorViewModel,
    private val issusTime: String,
    private val type: String,
    private val deptId: String,
    private val vehicleId: String,
) {
    /**
     * Passes issusTime first, then type, deptId and vehicleId; the arguments are positional
     * strings, so swapping two would still compile but send the wrong values.
     */
    suspend operator fun invoke(): LuYunResponse<MonitorMainData?> {
        return viewModel.repository.checkProcessMainStats(
            issusTime,
            type,
            deptId,
            vehicleId
        )
    }
}
