/*
 * Stores a GPS response's data payload in mMonitorGPSList, replacing the previous vehicle list,
 * while its error_description goes unused.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorGPSList
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setGpsNetVehicleData(model: MonitorViewModel, resultMonitorGPS: LuYunResponse<MonitorGPSList>) {
    model.mMonitorGPSList.value = resultMonitorGPS.data

}
