/*
 * Fetches the monitor GPS list from the shared monitor service API with no arguments and returns
 * the wrapped response as it comes.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessMonitorGPS(): LuYunResponse<MutableList<MonitorGPS>> {
    return MonitorRetrofitClient.serviceApi.checkProcessMonitorGPS()
}
