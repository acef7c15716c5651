/*
 * Forwards both IDs, in the same order, to the hasLoadRemember service call from a suspend
 * function.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 是否有装车委托备忘
 */
suspend fun hasLoadRememberBlock(
    depatchVehicleId: String,
    vehicleId: String,
): LuYunResponse<String> {
    // Both arguments are plain strings, so swapping them would still compile.
    return BusinessRetrofitClient.serviceApi.hasLoadRemember(depatchVehicleId, vehicleId)
}
