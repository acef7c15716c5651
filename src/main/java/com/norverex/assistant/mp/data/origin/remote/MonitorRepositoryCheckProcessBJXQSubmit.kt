/*
 * Sends a caller-built OkHttp RequestBody to checkProcessBJXQSubmit and returns its response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * The star-projected return type means callers can read the payload only as an untyped value.
 */
suspend fun monitorRepositoryCheckProcessBJXQSubmit(objects: RequestBody): LuYunResponse<*> {
    return MonitorRetrofitClient.serviceApi.checkProcessBJXQSubmit(objects)
}
