/*
 * Exposes the getVehicleGPS service call as a top-level suspend function and passes the vehicle ID
 * straight through.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取车辆GPS数据
 * @param vehicleId 车辆ID
 * @return LuYunResponse<MonitorGPS>
 */
suspend fun getVehicleGPSBlock(vehicleId: String): LuYunResponse<MonitorGPS> {
    // Nothing is caught here, so any failure the call throws reaches the caller.
    return BusinessRetrofitClient.serviceApi.getVehicleGPS(vehicleId)
}
