/*
 * Copies a vehicle GPS response's error_description into errMsg, where the next error from any of
 * these handlers overwrites it.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.applyVehicleGpsError(customResponse: LuYunResponse<MonitorGPS>) {
    errMsg.value = customResponse.error_description
}
