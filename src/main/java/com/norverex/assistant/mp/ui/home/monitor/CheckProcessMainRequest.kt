/*
 * Requests home data through the view model's repository and returns the response as is, leaving
 * success or error handling to its caller.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/***
 * 监测首页数据   请求接口
 */
internal class CheckProcessMainRequest(private val viewModel: MonitorViewModel) {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend operator fun invoke(): LuYunResponse<InspectMainBean?> {
        return viewModel.repository.checkProcessMain()
    }
}
