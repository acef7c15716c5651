/*
 * Forwards a main-vehicle query to the shared monitor service API, passing issusTime, type and
 * vehicleId in that order and returning its LuYunResponse untouched.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorMainDataDriver
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessMainVehicle(
    issusTime: String,
    type: String,
    vehicleId: String
): LuYunResponse<MonitorMainDataDriver> {
    return MonitorRetrofitClient.serviceApi.checkProcessMainVehicle(issusTime, type, vehicleId)
}
