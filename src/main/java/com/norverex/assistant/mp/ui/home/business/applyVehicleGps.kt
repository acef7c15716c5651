/*
 * Puts the GPS data from a vehicle GPS response into mMonitorGPS, ignoring any error text.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.applyVehicleGps(customResponse: LuYunResponse<MonitorGPS>) {
    mMonitorGPS.value = customResponse.data
}
