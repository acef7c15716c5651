/*
 * Suspend wrapper that passes a caller-built request body to the shared service API's driver
 * submit call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * Any failure thrown by the call reaches the caller unhandled.
 */
suspend fun driverSubmitBlock(body: RequestBody): LuYunResponse<*> {
    return BusinessRetrofitClient.serviceApi.driverSubmit(body)
}
