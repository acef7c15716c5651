/*
 * Suspend extension on InspectRepository that sends a request body, built by the caller, to
 * BusinessRetrofitClient's completeOrReturnback call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun InspectRepository.completeOrReturnback(body: RequestBody): LuYunResponse<Any> {
    // The payload is typed Any, so its shape is not checked here.
    return BusinessRetrofitClient.serviceApi.completeOrReturnback(body)
}
