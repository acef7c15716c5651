/*
 * Writes the error_description of a home-data response into the view model's errMsg, which the
 * stats error handlers also overwrite, so the latest failure wins.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 监测首页数据   错误
 */
internal class CheckProcessMainError(
    private val viewModel: MonitorViewModel,
    private val result: LuYunResponse<InspectMainBean?>
) {
    operator fun invoke() {
        viewModel.errMsg.value = result.error_description
    }
}
