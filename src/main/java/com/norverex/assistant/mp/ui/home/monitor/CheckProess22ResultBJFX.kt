/*
 * Passes type and deptId to repository.checkProcessBJFX2 and returns its LuYunResponse of
 * MonitorBJFXBean unchanged, adding no handling of its own.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorBJFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.checkProess22ResultBJFX (type:String,deptId:String) : LuYunResponse<MonitorBJFXBean> {
    return repository.checkProcessBJFX2(type,deptId)
}
