/*
 * Writes the error_description of a stats response into the view model's shared errMsg,
 * overwriting any message an earlier home or stats failure left there.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 监测统计  错误
 */
internal class CheckProcessMainStatsError(
    private val viewModel: MonitorViewModel,
    private val result: LuYunResponse<MonitorMainData?>
) {
    operator fun invoke() {
        viewModel.errMsg.value = result.error_description
    }
}
