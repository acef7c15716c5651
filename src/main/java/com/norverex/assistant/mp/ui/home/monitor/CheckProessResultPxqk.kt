/*
 * Binds only a type and forwards it to checkProcessJKBJ, the counterpart of the checkProcessJKBJ2
 * call, which also takes a deptId.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorAlarmBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProessResultPxqk(
    private val viewModel: MonitorViewModel,
    private val type: String,
) {
    /**
     * Suspends, so call it from a coroutine.
     */
    suspend operator fun invoke():LuYunResponse<MonitorAlarmBean> {
        return viewModel.repository.checkProcessJKBJ(type)
    }
}
