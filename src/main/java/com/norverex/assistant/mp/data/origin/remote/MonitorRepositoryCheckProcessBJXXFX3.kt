/*
 * Calls checkProcessBJXXFX3 with value and deptId, returning one MonitorBJXXFX3Bean rather than a
 * list like the other BJXXFX calls.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJXXFX3Bean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun monitorRepositoryCheckProcessBJXXFX3(value:String , deptId:String): LuYunResponse<MonitorBJXXFX3Bean> {
    // The response is returned as is, with no exception handling.
    return MonitorRetrofitClient.serviceApi.checkProcessBJXXFX3(value,deptId)
}
