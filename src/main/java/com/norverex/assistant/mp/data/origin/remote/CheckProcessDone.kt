package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * page and size go straight to the service with no range checks here.
 */
suspend fun checkProcessDone(
    category: String,
    appQueryStr: String,
    page: Int,
    size: Int
): LuYunResponse<ToDoData> {
    return BusinessRetrofitClient.serviceApi.checkProcessDone(category, appQueryStr, page, size)
}
