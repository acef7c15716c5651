/*
 * Fetches the GPS monitor list by delegating to the view model's repository; invoking it suspends,
 * so it must run inside a coroutine.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**监控列表请求*/
internal class MonitorGpsRequestBlock(val viewModel: MonitorViewModel) {

    suspend operator fun invoke(): LuYunResponse<List<MonitorGPS?>?> {
        return viewModel.repository.checkProcessMonitorGPS()
    }
}
