/*
 * Binds a type and deptId at construction and forwards both to the repository's
 * checkProcessBJXXFX2 call.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorBJXXFX2Bean
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProess12ResultBjxxfx(
    private val viewModel: MonitorViewModel,
    private val type: String,
    private val deptId:String
) {
    /**
     * Suspends, so call it from a coroutine; the response comes back unchanged.
     */
    suspend operator fun invoke(): LuYunResponse<List<MonitorBJXXFX2Bean>> {
        return viewModel.repository.checkProcessBJXXFX2(type,deptId)
    }
}
