/*
 * Requests the real-time video entries for one vehicle id from the shared monitor service API and
 * returns the wrapped list unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.GpsRealTimeVideo
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessRealTimeVideoVehicle(
    vehicleId: String
): LuYunResponse<MutableList<GpsRealTimeVideo>> {
    return MonitorRetrofitClient.serviceApi.checkProcessRealTimeVideoVehicle(vehicleId)
}
