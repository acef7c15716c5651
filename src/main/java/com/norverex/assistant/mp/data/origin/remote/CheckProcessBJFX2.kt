/*
 * Sends a string plus a department id to the monitor API's second BJFX call. The MonitorBJFXBean
 * response comes back untouched.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessBJFX2(string: String, deptId: String): LuYunResponse<MonitorBJFXBean> {
    return MonitorRetrofitClient.serviceApi.checkProcessBJFX2(string, deptId)
}
