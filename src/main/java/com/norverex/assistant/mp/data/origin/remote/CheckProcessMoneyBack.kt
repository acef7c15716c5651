/*
 * Suspending wrapper that sends a caller-built OkHttp RequestBody to BusinessRetrofitClient's
 * money-back call and returns the untyped response as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkProcessMoneyBackBlock(body: RequestBody): LuYunResponse<Any> {
    return BusinessRetrofitClient.serviceApi.checkProcessMoneyBack(body)
}
