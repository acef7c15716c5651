/*
 * Fetches detail data for one id through the view model's repository as a suspending call and
 * returns the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorBJXQBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/***
 * 监测明细  新的接口请求
 */
internal class CheckProcessBJXQNewRequest(
    private val viewModel: MonitorViewModel,
    private val id: String
) {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend operator fun invoke(): LuYunResponse<MonitorBJXQBean?> {
        return viewModel.repository.checkProcessBJXQ_New(id)
    }
}
