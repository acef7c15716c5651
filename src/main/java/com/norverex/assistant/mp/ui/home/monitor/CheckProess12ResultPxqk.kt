/*
 * Binds a type and deptId at construction and forwards both to the repository's checkProcessJKBJ2
 * call.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorAlarmBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProess12ResultPxqk(
    private val viewModel: MonitorViewModel,
    private val type: String,
    private val deptId:String
) {
    /**
     * The response holds one MonitorAlarmBean, not a list like the sibling calls.
     */
    suspend operator fun invoke(): LuYunResponse<MonitorAlarmBean> {
        return viewModel.repository.checkProcessJKBJ2(type,deptId)
    }
}
