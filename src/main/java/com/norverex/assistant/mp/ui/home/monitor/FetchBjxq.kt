/*
 * Forwards the given parameters unchanged to the repository's checkProcessBJXQ call and returns
 * its response as-is.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorBJXQBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.fetchBjxq(params: Map<String, String>): LuYunResponse<MonitorBJXQBean> {
    return repository.checkProcessBJXQ(params)
}
