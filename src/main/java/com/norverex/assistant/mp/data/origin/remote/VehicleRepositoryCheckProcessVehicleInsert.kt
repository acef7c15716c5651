/*
 * Sends a prepared RequestBody to checkProcessVehicleInsert on the shared service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * The caller builds the body, and the reply is untyped.
 */
internal suspend fun VehicleRepository.checkProcessVehicleInsertBlock(objects: RequestBody): LuYunResponse<Any> =
    VehicleRetrofitClient.serviceApi.checkProcessVehicleInsert(objects)
