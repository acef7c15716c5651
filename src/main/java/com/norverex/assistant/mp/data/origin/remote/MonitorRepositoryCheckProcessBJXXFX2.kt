/*
 * Works like monitorRepositoryCheckProcessBJXXFX but also takes deptId, calling
 * checkProcessBJXXFX2 and returning a list of MonitorBJXXFX2Bean.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJXXFX2Bean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun monitorRepositoryCheckProcessBJXXFX2(value:String , deptId:String): LuYunResponse<MutableList<MonitorBJXXFX2Bean>> {
    // Both arguments are Strings passed by position, so the compiler will not catch value and
    // deptId swapped at a call site.
    return MonitorRetrofitClient.serviceApi.checkProcessBJXXFX2(value,deptId)
}
