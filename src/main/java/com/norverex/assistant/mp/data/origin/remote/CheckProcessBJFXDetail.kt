/*
 * Requests a MonitorBJFXDetailBean for one string from the monitor service API and hands the
 * response back without inspecting it.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJFXDetailBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessBJFXDetail(string: String ): LuYunResponse<MonitorBJFXDetailBean> {
    return MonitorRetrofitClient.serviceApi.checkProcessBJFXDetail(string)
}
