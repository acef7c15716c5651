/*
 * Does the same as setBjxqData: the response's data overwrites resultBJXQBean.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorBJXQBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.setBjxqNewData(result: LuYunResponse<MonitorBJXQBean>) {
    resultBJXQBean.value = result.data
}
