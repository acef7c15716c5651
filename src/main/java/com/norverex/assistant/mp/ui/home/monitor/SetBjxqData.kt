/*
 * Copies the response's data into resultBJXQBean, the same field setBjxqNewData also overwrites.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorBJXQBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.setBjxqData(result: LuYunResponse<MonitorBJXQBean>) {
    resultBJXQBean.value = result.data
}
