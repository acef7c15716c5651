/*
 * Fetches the fence list from the view model's repository; the call takes no arguments, so every
 * invocation asks for the same list.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorFenceBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class MonitorFenceRequest(
    private val model: MonitorViewModel
) {

    suspend operator fun invoke(): LuYunResponse<List<MonitorFenceBean>> =
        model.repository.checkMonitorFence()
}
