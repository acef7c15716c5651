/*
 * Gives SecurityRepository a suspending request for a LuYunResponse list of OneInspectBean,
 * passing the nullable deptId straight to the shared service without checking it.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityRepository.checkProcessSelectNameSafeRequest(deptId: String?): LuYunResponse<MutableList<OneInspectBean>> {
    return SecurityRetrofitClient.serviceApi.checkProcessSelectNameSafe(deptId)
}
