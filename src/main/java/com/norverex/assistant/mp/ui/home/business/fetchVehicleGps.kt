/*
 * Suspends on the repository's GPS lookup for one vehicle; the response type matches
 * applyVehicleGps and applyVehicleGpsError.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.fetchVehicleGps(vehicleId: String): LuYunResponse<MonitorGPS> {
    return repository.getVehicleGPS(vehicleId)
}
