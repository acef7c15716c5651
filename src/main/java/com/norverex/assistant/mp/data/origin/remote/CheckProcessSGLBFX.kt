/*
 * Suspending wrapper that forwards a nullable deptId plus type and accidentsTime to
 * checkProcessSGLBFX and returns the list of SecuritySGLBFXBean; any exception from the call
 * reaches the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecuritySGLBFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessSGLBFXRequest(
    deptId: String?,
    type: String,
    accidentsTime: String
): LuYunResponse<MutableList<SecuritySGLBFXBean>> {
    return SecurityRetrofitClient.serviceApi.checkProcessSGLBFX(deptId, type, accidentsTime)
}
