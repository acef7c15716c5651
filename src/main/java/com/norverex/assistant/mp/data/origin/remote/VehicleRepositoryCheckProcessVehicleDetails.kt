/*
 * Fetches VehicleDetailData for one string argument through the shared service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * objects may be null and is forwarded as it is.
 */
internal suspend fun VehicleRepository.checkProcessVehicleDetailsBlock(objects:String?): LuYunResponse<VehicleDetailData> =
    VehicleRetrofitClient.serviceApi.checkProcessVehicleDetails(objects)
