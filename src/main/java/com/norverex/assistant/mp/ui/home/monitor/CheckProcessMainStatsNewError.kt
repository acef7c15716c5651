/*
 * Writes the error_description of a new-style stats response into the view model's shared errMsg,
 * overwriting any message an earlier failure left there.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/***
 * 新的监测统计   错误
 */
internal class CheckProcessMainStatsNewError(
    private val viewModel: MonitorViewModel,
    private val result: LuYunResponse<MonitorDataBean?>
) {
    operator fun invoke() {
        viewModel.errMsg.value = result.error_description
    }
}
