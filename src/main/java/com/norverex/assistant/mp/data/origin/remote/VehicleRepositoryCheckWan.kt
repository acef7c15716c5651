/*
 * Passes a user ID to the shared Retrofit service's checkWan call from a coroutine.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

/**
 * Adds no handling, so the result and any exceptions come straight from serviceApi.
 */
suspend fun checkWanBlock(userId : String) = VehicleRetrofitClient.serviceApi.checkWan(userId)
