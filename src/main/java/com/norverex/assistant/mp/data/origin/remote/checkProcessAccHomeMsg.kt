/*
 * Takes no arguments and returns the same SecurityAccHomeData type as the summary card query,
 * straight from the shared service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityAccHomeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 安全消息-车管-消息-列表查询最上面预警（设为全部已阅读）
 */

suspend fun checkProcessAccHomeMsgRequest(
): LuYunResponse<SecurityAccHomeData> {
    // Each call sends the request again, because no result is cached here.
    return SecurityRetrofitClient.serviceApi.checkProcessAccHomeMsg()
}
