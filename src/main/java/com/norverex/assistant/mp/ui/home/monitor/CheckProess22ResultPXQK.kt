/*
 * Calls repository.checkProcessJKBJ2 with type and deptId, not a method named after PXQK, and
 * returns its LuYunResponse of MonitorAlarmBean unchanged.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorAlarmBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.checkProess22ResultPXQK (type:String,deptId:String) : LuYunResponse<MonitorAlarmBean> {
    return repository.checkProcessJKBJ2(type,deptId)
}
