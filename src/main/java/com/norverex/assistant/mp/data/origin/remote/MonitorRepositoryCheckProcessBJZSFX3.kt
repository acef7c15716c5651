/*
 * Has the same shape as the BJZSFX2 wrapper but calls checkProcessBJZSFX3, taking value and deptId
 * and returning a MonitorBJZSFXBean list.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJZSFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun monitorRepositoryCheckProcessBJZSFX3(value:String , deptId:String): LuYunResponse<MutableList<MonitorBJZSFXBean>> {
    // Both arguments are Strings passed by position, so call sites must give value first, then
    // deptId.
    return MonitorRetrofitClient.serviceApi.checkProcessBJZSFX3(value,deptId)
}
