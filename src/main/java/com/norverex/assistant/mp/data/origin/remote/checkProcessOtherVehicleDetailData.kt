/*
 * Suspending wrapper that forwards the id string to serviceApi.checkProcessOtherVehicleDetailData,
 * with the return type inferred from that method.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessOtherVehicleDetailDataBlock(
    id: String
) = VehicleRetrofitClient.serviceApi.checkProcessOtherVehicleDetailData(id)
