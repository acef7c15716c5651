package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

/**
 * 司机详情
 */
suspend fun checkProcessDriverDetails_flagBlock(
    objects: String,
    flag: String
) = VehicleRetrofitClient.serviceApi.checkProcessDriverDetails_flag(objects, flag)
