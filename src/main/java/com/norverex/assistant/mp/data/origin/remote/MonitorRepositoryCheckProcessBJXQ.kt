/*
 * Passes a string map of request parameters straight to checkProcessBJXQ on the shared service API
 * and returns the LuYunResponse unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJXQBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun monitorRepositoryCheckProcessBJXQ(paramsMap:Map<String,String>): LuYunResponse<MonitorBJXQBean> {
    // Nothing is caught here, so any exception from the call reaches the caller.
    return MonitorRetrofitClient.serviceApi.checkProcessBJXQ(paramsMap)
}
