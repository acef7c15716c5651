/*
 * Fetches the summary card shown above the vehicle-management message list, filtered by date type,
 * department and user.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityAccHomeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 安全消息-车管-消息-列表查询最上面卡片
 */
suspend fun checkProcessAccHomeRequest(
    dateType: String?,
    deptId: String?, // 部门id
    userId: String?, // 用户id
): LuYunResponse<SecurityAccHomeData> {
    // Order is positional, so it must match the service method's parameters.
    return SecurityRetrofitClient.serviceApi.checkProcessAccHome(dateType,deptId,userId)
}
