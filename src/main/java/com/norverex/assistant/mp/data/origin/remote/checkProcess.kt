/*
 * Sends a caller-built request body to the service's checkProcess call and returns its response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * The star projection leaves the payload type unknown, so callers must cast the data or ignore it.
 */
suspend fun checkProcess(requestBody: RequestBody):LuYunResponse<*> {
    return TyreRetrofitClient.serviceApi.checkProcess(requestBody)
}
