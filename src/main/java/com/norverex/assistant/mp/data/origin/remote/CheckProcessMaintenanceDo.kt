/*
 * Forwards a caller-built RequestBody to MyFragRetrofitClient's serviceApi and returns its reply
 * unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * The reply is typed Any, so its payload has no checked shape for callers.
 */
suspend fun checkProcessMaintenanceDo(objects: RequestBody): LuYunResponse<Any> {
    return MyFragRetrofitClient.serviceApi.checkProcessMaintenanceDo(objects)
}
