/*
 * Sends a caller-built RequestBody through TyreRetrofitClient.serviceApi and returns the
 * LuYunResponse, typed Any, unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkUpData( objects: RequestBody): LuYunResponse<Any> {
    return TyreRetrofitClient.serviceApi.checkUpData( objects)
}
