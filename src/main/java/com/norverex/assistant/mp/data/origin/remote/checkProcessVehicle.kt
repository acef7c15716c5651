/*
 * Fetches one InspectVehicleBean for a vehicleId from the inspection service client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectVehicleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The wrapped response is returned unchanged, and any thrown failure propagates to the calling
 * coroutine.
 */
suspend fun checkProcessVehicle(vehicleId:String): LuYunResponse<InspectVehicleBean> =
    InspectRetrofitClient.serviceApi.checkProcessVehicle(vehicleId)
