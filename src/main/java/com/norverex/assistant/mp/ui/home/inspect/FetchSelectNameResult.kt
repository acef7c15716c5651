/*
 * Passes a possibly null deptId straight to the repository's checkProcessSelectNameNew and returns
 * its list response unchanged, suspending until it completes.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun fetchSelectNameResult(model: InspectViewModel, deptId: String?): LuYunResponse<out List<OneInspectBean>> {
    return model.repository.checkProcessSelectNameNew(deptId)
}
