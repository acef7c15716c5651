/*
 * Adds a suspend extension on VehicleRepository that fetches DriverLicenseDetailData for one
 * objects string by delegating straight to serviceApi.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun VehicleRepository.checkProcessDriverQualificationDetailsBlock(objects: String): LuYunResponse<DriverLicenseDetailData> {
    // The LuYunResponse is returned as is, with no wrapping or error handling at this layer.
    return VehicleRetrofitClient.serviceApi.checkProcessDriverQualificationDetails(objects)
}
