/*
 * Suspending wrapper that sends one ids string to checkProcessRenshu and returns its LuYunResponse
 * list of SecurityRenshuBean without inspecting or unwrapping it.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityRenshuBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessRenshuRequest(
    ids: String
): LuYunResponse<MutableList<SecurityRenshuBean>> {
    return SecurityRetrofitClient.serviceApi.checkProcessRenshu(ids)
}
