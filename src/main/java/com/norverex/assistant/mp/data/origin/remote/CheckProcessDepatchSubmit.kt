/*
 * Suspending wrapper that forwards a caller-built OkHttp RequestBody to BusinessRetrofitClient's
 * submit call; nothing is caught here, so failures reach the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkProcessDepatchSubmitBlock(body: RequestBody): LuYunResponse<Any> {
    return BusinessRetrofitClient.serviceApi.checkProcessDepatchSubmit(body)
}
