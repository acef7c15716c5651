/*
 * Passes a string and a department id to the monitor API's third detail call and returns its
 * MonitorBJFXDetailBean response uninspected.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJFXDetailBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessBJFXDetail3(string: String, deptId: String  ): LuYunResponse<MonitorBJFXDetailBean> {
    return MonitorRetrofitClient.serviceApi.checkProcessBJFXDetail3(string, deptId)
}
