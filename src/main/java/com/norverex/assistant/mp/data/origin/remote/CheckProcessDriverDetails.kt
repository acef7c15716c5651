package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

/**
 * 司机详情
 */
suspend fun checkProcessDriverDetailsBlock(
    objects: String
) = VehicleRetrofitClient.serviceApi.checkProcessDriverDetails(objects)
