/*
 * Copies error_description into errMsg, the error field shared by all error setters here.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorBJXQBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.setBjxqError(result: LuYunResponse<MonitorBJXQBean>) {
    errMsg.value = result.error_description
}
