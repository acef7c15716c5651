/*
 * Fetches DepatchVehicleDetailData for an id and vehicleId pair; both are required here and go to
 * the service in that order.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessDepatchDetailBlock(
    id: String,
    vehicleId: String
): LuYunResponse<DepatchVehicleDetailData> {
    return BusinessRetrofitClient.serviceApi.checkProcessDepatchDetail(id, vehicleId)
}
