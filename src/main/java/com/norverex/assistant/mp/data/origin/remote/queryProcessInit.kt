/*
 * Obtains initial project progress data for a category through a single suspend call to the shared
 * service API and returns its response as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取项目进度接口
 */
suspend fun queryProcessInitBlock(
    category: String
): LuYunResponse<ProcessInitData> {
    return BusinessRetrofitClient.serviceApi.queryProcessInit(category)
}
