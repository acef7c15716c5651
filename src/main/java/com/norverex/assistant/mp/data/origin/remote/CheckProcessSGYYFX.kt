/*
 * Suspending wrapper that forwards a nullable deptId, type and accidentsTime to checkProcessSGYYFX
 * and returns its list of SecuritySGYYFXBean; exceptions from the call reach the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecuritySGYYFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessSGYYFXRequest(
    deptId: String?,
    type: String,
    accidentsTime : String,
): LuYunResponse<MutableList<SecuritySGYYFXBean>> {
    return SecurityRetrofitClient.serviceApi.checkProcessSGYYFX(deptId,type,accidentsTime)
}
