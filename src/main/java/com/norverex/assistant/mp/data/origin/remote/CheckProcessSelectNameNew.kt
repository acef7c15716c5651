/*
 * Two lookups share the endpoint name checkProcessSelectNameNew but use different clients:
 * InspectRetrofitClient yields OneInspectBean items and SecurityRetrofitClient yields UserInfo
 * items.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessSelectNameNew(deptId: String): LuYunResponse<MutableList<OneInspectBean>> = InspectRetrofitClient.serviceApi.checkProcessSelectNameNew(deptId)

/**
 * As an extension it needs a SecurityRepository receiver but never reads it, and a null deptId
 * passes through unchecked.
 */
suspend fun SecurityRepository.checkProcessSelectNameNewRequest(deptId: String?): LuYunResponse<MutableList<UserInfo>> {
    return SecurityRetrofitClient.serviceApi.checkProcessSelectNameNew(deptId)
}
