/*
 * Like setBjxqError, writes the response's error_description into errMsg, replacing any earlier
 * message.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorBJXQBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.setBjxqNewError(result: LuYunResponse<MonitorBJXQBean>) {
    errMsg.value = result.error_description
}
