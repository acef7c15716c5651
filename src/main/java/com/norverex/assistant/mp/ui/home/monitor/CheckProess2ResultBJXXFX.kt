/*
 * Is the type-only counterpart of checkProess22ResultBJXXFX: sends type to
 * repository.checkProcessBJXXFX and returns its list of MonitorBJXXFXBean unchanged.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorBJXXFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.checkProess2ResultBJXXFX (type:String) : LuYunResponse<List<MonitorBJXXFXBean>> {
    return repository.checkProcessBJXXFX(type)
}
