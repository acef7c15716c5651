package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

/**
 * 司机证件信息详情
 */
suspend fun checkProcessDriverLicenseDetailsBlock(
    objects: String
) = VehicleRetrofitClient.serviceApi.checkProcessDriverLicenseDetails(
    objects
)
