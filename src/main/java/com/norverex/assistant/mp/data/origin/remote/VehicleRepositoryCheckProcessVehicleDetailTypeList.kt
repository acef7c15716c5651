/*
 * Fetches a VehicleDetailTypeDataList by handing one string straight to the shared service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The string is non-null and is forwarded without checks.
 */
internal suspend fun VehicleRepository.checkProcessVehicleDetailTypeListBlock(objects:String): LuYunResponse<VehicleDetailTypeDataList> =
    VehicleRetrofitClient.serviceApi.checkProcessVehicleDetailTypeList(objects)
