/*
 * Looks up the application department id, then fetches process messages for it through the
 * repository.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.getApplicationDeptId
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.loadProcessMsgDetails(): LuYunResponse<SecurityMsgListData> {
    val applicationDeptId = getApplicationDeptId()
    // The fixed 1 and 500 take the current and size slots that loadProcessMsgPage lets callers
    // choose.
    return repository.checkProcessMsg(applicationDeptId, 1, 500)
}
