package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * Sends the caller's body to the business client unchanged; the payload is untyped.
 */
internal suspend fun completeOrReturnback(
    body: RequestBody
): LuYunResponse<Any> =
    BusinessRetrofitClient.serviceApi.completeOrReturnback(
       body
    )
