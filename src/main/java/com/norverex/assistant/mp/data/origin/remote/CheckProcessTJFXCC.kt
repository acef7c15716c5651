/*
 * Passes string, issusTime and deptId in that order to the monitor service's checkProcessTJFXCC
 * call and returns its list response unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJXXFX2Bean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTJFXCC(
    string: String,
    issusTime: String,
    deptId: String
): LuYunResponse<MutableList<MonitorBJXXFX2Bean>> {
    return MonitorRetrofitClient.serviceApi.checkProcessTJFXCC(string, issusTime, deptId)
}
