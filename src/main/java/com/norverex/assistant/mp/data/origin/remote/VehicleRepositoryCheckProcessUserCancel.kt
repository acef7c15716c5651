/*
 * Issues the checkProcessUserCancel request, which takes no arguments, through the shared service
 * API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Needs no input, and the response payload is untyped.
 */
internal suspend fun VehicleRepository.checkProcessUserCancelBlock(): LuYunResponse<Any> =
    VehicleRetrofitClient.serviceApi.checkProcessUserCancel()
