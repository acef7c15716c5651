/*
 * Sends a prepared request body through the shared service API as one suspending call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * The response payload stays untyped as Any.
 */
internal suspend fun VehicleRepository.checkProcessTaxiIcenseUpdateBlock(objects: RequestBody): LuYunResponse<Any> =
    VehicleRetrofitClient.serviceApi.checkProcessTaxiIcenseUpdate(objects)
