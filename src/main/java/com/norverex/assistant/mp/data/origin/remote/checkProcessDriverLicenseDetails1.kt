/*
 * Fetches driver license detail data for the given objects string from the shared
 * VehicleRetrofitClient service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Must be called from a coroutine, and exceptions from the service call propagate uncaught.
 */
suspend fun checkProcessDriverLicenseDetails1Block(objects: String): LuYunResponse<DriverLicenseDetailData> {
    return VehicleRetrofitClient.serviceApi.checkProcessDriverLicenseDetails1(objects)
}
