/*
 * Forwards vehicleId to serviceApi.checkProcessVideoVehicle inside a coroutine and returns its
 * result.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient

suspend fun checkProcessVideoVehicle(vehicleId: String) = MonitorRetrofitClient.serviceApi.checkProcessVideoVehicle(vehicleId)
