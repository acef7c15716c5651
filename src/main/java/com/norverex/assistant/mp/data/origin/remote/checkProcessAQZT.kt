/*
 * Fetches the home page safety status by forwarding knowledgeType and knowledgeMain to the shared
 * service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityAQZTBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 首页-安全状态
 */
suspend fun checkProcessAQZTRequest(
    knowledgeType:String?,
    knowledgeMain:String?
): LuYunResponse<SecurityAQZTBean> {
    // Both filters may be null and are passed through unchanged.
    return SecurityRetrofitClient.serviceApi.checkProcessAQZT(knowledgeType,knowledgeMain)
}
