/*
 * Suspends while the repository's checkProcessAnnouncementList1 runs with no parameters, then
 * returns its response untouched.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.fetchCheckProcessChepai(): LuYunResponse<NoticeMsgData1> {
    return repository.checkProcessAnnouncementList1()
}
