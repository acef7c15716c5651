/*
 * Forwards one string to the monitor service API and returns its MonitorBJFXBean response
 * unchanged, without any checks of its own.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessBJFX(string: String): LuYunResponse<MonitorBJFXBean> {
    return MonitorRetrofitClient.serviceApi.checkProcessBJFX(string)
}
