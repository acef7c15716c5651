/*
 * Suspending wrapper that hands a caller-built OkHttp RequestBody, unchanged, to
 * checkProcessSGInsert and returns its LuYunResponse, whose payload is typed only as Any.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkProcessSGInsertRequest(
    body: RequestBody,
): LuYunResponse<Any> {
     return SecurityRetrofitClient.serviceApi.checkProcessSGInsert(body)
}
