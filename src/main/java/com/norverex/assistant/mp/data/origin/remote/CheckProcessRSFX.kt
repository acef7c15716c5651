/*
 * Suspending wrapper that forwards a department, type and accidentsTime, all non-null here, to
 * checkProcessRSFX and returns the list of SecurityRSFXBean untouched.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityRSFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessRSFXRequest(
    deptId: String,
    type: String,
    accidentsTime: String
):LuYunResponse<MutableList<SecurityRSFXBean>> {
    return SecurityRetrofitClient.serviceApi.checkProcessRSFX(deptId, type, accidentsTime)
}
