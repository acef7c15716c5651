/*
 * Calls repository.checkProcessJKBJ with only type and returns its LuYunResponse of
 * MonitorAlarmBean exactly as received.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorAlarmBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.checkProess2ResultPXQK (type:String) : LuYunResponse<MonitorAlarmBean> {
    return repository.checkProcessJKBJ(type)
}
