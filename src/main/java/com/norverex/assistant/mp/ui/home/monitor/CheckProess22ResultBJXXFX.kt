/*
 * Delegates to repository.checkProcessBJXXFX2 with type and deptId, returning its LuYunResponse
 * wrapping a list of MonitorBJXXFX2Bean without inspecting or changing it.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorBJXXFX2Bean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.checkProess22ResultBJXXFX (type:String,deptId:String) : LuYunResponse<List<MonitorBJXXFX2Bean>> {
    return repository.checkProcessBJXXFX2(type,deptId)
}
