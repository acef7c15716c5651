/*
 * Looks up TyreMainDriverData for a vehicle and type by delegating to
 * TyreRetrofitClient.serviceApi.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.TyreMainDriverData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Suspends until the service call completes and adds no error handling or retry of its own.
 */
suspend fun checkProcessMainDriver(type: String, vehicleId: String): LuYunResponse<TyreMainDriverData> {
    return TyreRetrofitClient.serviceApi.checkProcessMainDriver(type, vehicleId)
}
