/*
 * Forwards a RequestBody to the Updata service call and returns its untyped LuYunResponse.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun VehicleRepository.checkProcessDriverQualificationUpdataBlock(body: RequestBody) : LuYunResponse<Any> {
    // The body passes through untouched, and this layer adds no fields or validation.
    return VehicleRetrofitClient.serviceApi.checkProcessDriverQualificationUpdata(body)
}
