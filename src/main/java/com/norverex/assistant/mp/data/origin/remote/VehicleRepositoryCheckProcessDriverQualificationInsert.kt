/*
 * Sends a caller-built request body to the qualification insert call and returns the response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun VehicleRepository.checkProcessDriverQualificationInsertBlock(body: RequestBody) : LuYunResponse<Any> {
    // The payload is typed Any, so callers can rely only on the LuYunResponse wrapper itself.
    return VehicleRetrofitClient.serviceApi.checkProcessDriverQualificationInsert(body)
}
