/*
 * Works like the Updata wrapper but targets the separate Updatas service method, with the same
 * body and result types.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun VehicleRepository.checkProcessDriverQualificationUpdatasBlock(body: RequestBody) : LuYunResponse<Any> {
    // Failures from the call are not caught and propagate to the caller.
    return VehicleRetrofitClient.serviceApi.checkProcessDriverQualificationUpdatas(body)
}
