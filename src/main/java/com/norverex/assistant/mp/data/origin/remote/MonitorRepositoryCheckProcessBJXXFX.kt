/*
 * Queries checkProcessBJXXFX with one string value and returns a response carrying a mutable list
 * of MonitorBJXXFXBean.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJXXFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The list comes straight from the service call, with no filtering or copying here.
 */
suspend fun monitorRepositoryCheckProcessBJXXFX(value:String): LuYunResponse<MutableList<MonitorBJXXFXBean>> {
    return MonitorRetrofitClient.serviceApi.checkProcessBJXXFX(value)
}
