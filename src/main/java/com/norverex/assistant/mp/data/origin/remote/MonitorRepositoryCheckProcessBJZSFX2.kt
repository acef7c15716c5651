/*
 * Returns the same result type as monitorRepositoryCheckProcessBJZSFX, but also passes deptId and
 * calls checkProcessBJZSFX2.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJZSFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun monitorRepositoryCheckProcessBJZSFX2(value:String , deptId:String): LuYunResponse<MutableList<MonitorBJZSFXBean>> {
    // value and deptId are both Strings passed by position, so swapping them at a call site would
    // still compile.
    return MonitorRetrofitClient.serviceApi.checkProcessBJZSFX2(value,deptId)
}
