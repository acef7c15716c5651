/*
 * Calls the service API's queryProcessEditorIncrease for a category and instance id from a
 * coroutine and returns its response unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.CurrentAct
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 查询项目进度数据
 */
suspend fun queryProcessEditorIncreaseBlock(
    category: String,
    instanceId: String
): LuYunResponse<CurrentAct> {
    // Unlike the editor and detail queries, the payload here is a CurrentAct, not
    // ProcessEditorData.
    return BusinessRetrofitClient.serviceApi.queryProcessEditorIncrease(category, instanceId)
}
