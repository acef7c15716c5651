/*
 * Queries checkProcessBJZSFX with a single string value and returns a mutable list of
 * MonitorBJZSFXBean.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJZSFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun monitorRepositoryCheckProcessBJZSFX(value:String): LuYunResponse<MutableList<MonitorBJZSFXBean>> {
    // Exceptions from the service call pass to the caller unchanged.
    return MonitorRetrofitClient.serviceApi.checkProcessBJZSFX(value)
}
