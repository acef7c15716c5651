/*
 * Suspend extension on InspectRepository that looks up the drivers linked to a vehicle id through
 * MyFragRetrofitClient's service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.DriverByVehicleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun InspectRepository.checkgetDriverByVehicleId(Id: String): LuYunResponse<MutableList<DriverByVehicleBean>> {
    // The result wraps a mutable list, so one vehicle id can yield several drivers.
    return MyFragRetrofitClient.serviceApi.checkgetDriverByVehicleId(Id)
}
