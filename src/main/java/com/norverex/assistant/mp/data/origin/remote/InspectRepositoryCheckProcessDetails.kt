/*
 * Loads InspectCategoryDetail for one id from the inspect service, returning the response as
 * received.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *巡查管理详情
 */

suspend fun checkProcessDetails(id: String): LuYunResponse<InspectCategoryDetail> {
    // The id is forwarded without any check.
    return InspectRetrofitClient.serviceApi.checkProcessDetails(id)
}
