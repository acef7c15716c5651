/*
 * Fetches VehicleListData by passing one string straight to the shared service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.VehicleListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Unlike in the details call, objects must be non-null here.
 */
internal suspend fun VehicleRepository.checkProcessVehicleListBlock(objects:String): LuYunResponse<VehicleListData> =
    VehicleRetrofitClient.serviceApi.checkProcessVehicleList(objects)
