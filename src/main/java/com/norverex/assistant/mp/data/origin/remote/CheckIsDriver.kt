/*
 * Fetches an IsDriver result for a uid via MyFragRetrofitClient.serviceApi.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.IsDriver
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Call from a coroutine; errors from serviceApi propagate uncaught.
 */
internal suspend fun checkIsDriver(uid: String): LuYunResponse<IsDriver> =
    MyFragRetrofitClient.serviceApi.checkIsDriver(uid)
