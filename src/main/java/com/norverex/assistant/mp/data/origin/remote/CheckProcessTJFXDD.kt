/*
 * Passes string and issusTime to the monitor service's checkProcessTJFXDD call and returns its
 * list response; unlike the CC variant, no deptId is sent.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJXXFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTJFXDD(
    string: String,
    issusTime: String
): LuYunResponse<MutableList<MonitorBJXXFXBean>> {
    return MonitorRetrofitClient.serviceApi.checkProcessTJFXDD(string, issusTime)
}
