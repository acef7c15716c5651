/*
 * Copies only the data payload of the given response into resultBJFXDetail_list; other fields of
 * the response, such as error_description, are not read here.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorDayBeanA
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.checkProessDetailList (resultBJFXDetail111:LuYunResponse<List<MonitorDayBeanA>>) {
    resultBJFXDetail_list.value = resultBJFXDetail111.data
}
