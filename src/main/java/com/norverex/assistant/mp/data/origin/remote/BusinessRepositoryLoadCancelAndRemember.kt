/*
 * Passes depatchVehicleIds and vehicleId to the loadCancelAndRemember service call from a suspend
 * function.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 装车(取消) 并备忘通知
 */
suspend fun loadCancelAndRememberBlock(
    depatchVehicleIds: String,
    vehicleId: String,
): LuYunResponse<Any> {
    // The payload is typed Any, so callers get no typed body to read.
    return BusinessRetrofitClient.serviceApi.loadCancelAndRemember(depatchVehicleIds, vehicleId)
}
