/*
 * Suspends while the repository loads vehicle GPS data, returning the response without checking
 * it.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorGPSList
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.resultMonitorGPS(): LuYunResponse<MonitorGPSList> =
    repository.gpsNetVehicleData()
