/*
 * Fetches editable progress data for a category and instance id with one suspend call to the
 * shared service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 查询项目进度数据
 */
suspend fun queryProcessEditorBlock(
    category: String,
    instanceId: String
): LuYunResponse<ProcessEditorData> {
    // The response parses into ProcessEditorData, the same type that queryProcessDetailBlock
    // returns.
    return BusinessRetrofitClient.serviceApi.queryProcessEditor(category, instanceId)
}
