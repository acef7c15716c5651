/*
 * Fetches progress detail for one category and instance id through the shared service API in a
 * single suspend call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 查询项目进度数据
 */
suspend fun queryProcessDetailBlock(
    category: String,
    instanceId: String
): LuYunResponse<ProcessEditorData> {
    // This has the same result type as queryProcessEditorBlock but calls a different service
    // method.
    return BusinessRetrofitClient.serviceApi.queryProcessDetail(category, instanceId)
}
