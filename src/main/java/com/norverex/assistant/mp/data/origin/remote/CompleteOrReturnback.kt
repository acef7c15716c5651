/*
 * Two wrappers send the same request body to the same business call; only the internal one states
 * its return type.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun completeOrReturnbackBlock(
    body: RequestBody
) = BusinessRetrofitClient.serviceApi.completeOrReturnback(body)

/**
 * Marked internal, so code outside this module cannot call it.
 */
internal suspend fun completeOrReturnbackRequest(
    body: RequestBody
): LuYunResponse<Any> =
    BusinessRetrofitClient.serviceApi.completeOrReturnback(
       body
    )
