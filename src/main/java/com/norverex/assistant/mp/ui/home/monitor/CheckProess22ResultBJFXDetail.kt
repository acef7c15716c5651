/*
 * Passes type and deptId straight to repository.checkProcessBJFXDetail2 and returns its
 * LuYunResponse of MonitorBJFXDetailBean as is; with no try block, any exception from that call
 * reaches the caller.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorBJFXDetailBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.checkProess22ResultBJFXDetail (type:String,deptId:String) : LuYunResponse<MonitorBJFXDetailBean> {
    return repository.checkProcessBJFXDetail2(type,deptId)
}
