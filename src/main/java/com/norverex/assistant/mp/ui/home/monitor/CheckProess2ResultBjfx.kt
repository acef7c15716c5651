/*
 * Binds only a type at construction and forwards it to the repository's checkProcessBJFX call.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorBJFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProess2ResultBjfx(
    private val viewModel: MonitorViewModel,
    private val type: String
) {
    /**
     * Suspends, so call it from a coroutine; the response comes back unchanged.
     */
    suspend operator fun invoke(): LuYunResponse<MonitorBJFXBean> {
        return viewModel.repository.checkProcessBJFX(type)
    }
}
