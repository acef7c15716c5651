/*
 * Suspending wrapper that forwards the vehicle id string to
 * serviceApi.checkProcessOtherVehicleData; any exception reaches the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessOtherVehicleDataBlock(
    vehicleId: String
) = VehicleRetrofitClient.serviceApi.checkProcessOtherVehicleData(vehicleId)
