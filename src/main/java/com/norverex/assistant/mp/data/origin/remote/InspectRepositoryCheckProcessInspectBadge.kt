/*
 * Fetches inspection badge counts as ClaimCategoryCount from the inspect service, taking no
 * parameters.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * app巡检红点数量
 */
suspend fun checkProcessInspectBadge(): LuYunResponse<ClaimCategoryCount> {
    // Each call goes to the service, and no count is cached here.
    return InspectRetrofitClient.serviceApi.checkProcessInspectBadge()
}
