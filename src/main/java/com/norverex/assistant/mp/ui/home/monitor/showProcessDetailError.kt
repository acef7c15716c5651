/*
 * Sets errMsg from a process-detail response's error_description and leaves that response's list
 * payload unused.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorDayBeanA
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun showProcessDetailError(model: MonitorViewModel, response: LuYunResponse<List<MonitorDayBeanA>>) {
    model.errMsg.value = response.error_description
}
