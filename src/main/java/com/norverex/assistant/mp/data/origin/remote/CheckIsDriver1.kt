/*
 * Fetches an IsDriver result for a uid via serviceApi.checkIsDriver1.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.IsDriver
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The uid is forwarded unchanged; errors propagate to the coroutine caller.
 */
internal suspend fun checkIsDriver1(uid: String): LuYunResponse<IsDriver> =
    MyFragRetrofitClient.serviceApi.checkIsDriver1(uid)
