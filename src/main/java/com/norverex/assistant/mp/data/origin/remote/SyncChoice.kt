package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import okhttp3.RequestBody

/**
 * 同步选择
 * @param objects 对象
 * @return LuYunResponse<*>
 */
suspend fun syncChoice(objects: RequestBody) = MonitorRetrofitClient.serviceApi.syncChoice(objects)
