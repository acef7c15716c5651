/*
 * Writes the announcement response's error_description into errMsg, the same field the other error
 * setters use.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.showCheckProcessAnnouncementError(response: LuYunResponse<NoticeMsgData1>) {
    errMsg.value = response.error_description
}
