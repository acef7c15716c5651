/*
 * Suspending wrapper that forwards a nullable deptId, type and accidentsTime to
 * checkProcessSGSSFX; it returns one SecuritySGSSFX2Bean rather than a list, passed back
 * unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecuritySGSSFX2Bean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessSGSSFXRequest(
    deptId: String?,
    type: String,
    accidentsTime: String,
): LuYunResponse<SecuritySGSSFX2Bean> {
    return SecurityRetrofitClient.serviceApi.checkProcessSGSSFX(deptId, type,accidentsTime)
}
