/*
 * Suspending pass-through with no arguments that returns the result of
 * serviceApi.gpsNetVehicleData.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient

suspend fun gpsNetVehicleData() = MonitorRetrofitClient.serviceApi.gpsNetVehicleData()
