/*
 * Fetches one page of warning messages for a date type from the shared service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 安全消息-车管-消息-预警中列表
 */
suspend fun checkProcessAccHomeListRequest(
    dateType: String?,
    current:Int,        // 页码
    size:Int,           // 每页条数
): LuYunResponse<SecurityMsgListData> {
    // current and size are not checked, so zero or negative values reach the service as given.
    return SecurityRetrofitClient.serviceApi.checkProcessAccHomeList(dateType,current,size)
}
