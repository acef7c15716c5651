/*
 * Requests VehicleDetailTypeDataList1 data from the shared service API in one suspending call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList1
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The three strings and the two Int values, size and current, are forwarded unchanged in the
 * service method's parameter order.
 */
internal suspend fun VehicleRepository.checkProcessVehicleDetailTypeListNewBlock(
    vehicleSource: String,
    type: String,
    size: Int,
    current: Int,
    name_str: String
): LuYunResponse<VehicleDetailTypeDataList1> =
    VehicleRetrofitClient.serviceApi.checkProcessVehicleDetailTypeListNew(vehicleSource, type, size, current, name_str)
