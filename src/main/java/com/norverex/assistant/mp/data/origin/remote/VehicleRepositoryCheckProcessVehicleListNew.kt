/*
 * Fetches AdminVehicleBeanData from the shared service API using a source, an optional type and
 * name_str.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.AdminVehicleBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only type is nullable, so the other two strings must be non-null.
 */
internal suspend fun VehicleRepository.checkProcessVehicleListNewBlock(
    vehicleSource: String,
    type: String?,
    name_str: String
): LuYunResponse<AdminVehicleBeanData> =
    VehicleRetrofitClient.serviceApi.checkProcessVehicleListNew(vehicleSource, type, name_str)
