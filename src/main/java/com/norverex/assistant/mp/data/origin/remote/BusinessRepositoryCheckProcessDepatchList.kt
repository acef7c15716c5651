package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.DepatchVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessDepatchListBlock(
    current: Int?,
    startTimeStr: String?,
    deptId: String?,
    vehicleId: String?,
    driverId: String?,
    contractId: String?,
    remark: String?
): LuYunResponse<DepatchVehicleData> {
    // Six String arguments go by position, so their order must match the service method; any of
    // them may be null.
    return BusinessRetrofitClient.serviceApi.checkProcessDepatchList(
        current, startTimeStr, deptId, vehicleId, driverId, contractId, remark)
}
