package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * 检查添加
 */
suspend fun checkInsertFuelStat (objects: RequestBody): LuYunResponse<Any> = MyFragRetrofitClient.serviceApi.checkInsertFuelStat(objects)
