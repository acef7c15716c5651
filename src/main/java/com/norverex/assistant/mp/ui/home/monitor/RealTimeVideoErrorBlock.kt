/*
 * Copies a real-time video response's error description into the view model's errMsg value when
 * invoked, replacing the earlier message.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.GpsRealTimeVideo
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class RealTimeVideoErrorBlock(val viewModel: MonitorViewModel, val result: LuYunResponse<List<GpsRealTimeVideo>?>) {

    operator fun invoke() {
        viewModel.errMsg.value = result.error_description
    }
}
