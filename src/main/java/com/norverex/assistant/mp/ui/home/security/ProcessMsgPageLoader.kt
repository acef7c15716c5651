/*
 * Fetches one page of process messages for the application department, passing the caller's
 * current and size straight through with no range check here.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.getApplicationDeptId
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.loadProcessMsgPage(current: Int, size: Int): LuYunResponse<SecurityMsgListData> {
    val applicationDeptId = getApplicationDeptId()
    return repository.checkProcessMsg(applicationDeptId, current, size)
}
