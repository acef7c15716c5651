/*
 * Forwards depatchVehicleId, custId, address and addressName unchanged and in that order to
 * serviceApi.mapUpdateLoc; it must run in a coroutine.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient

suspend fun mapUpdateLoc(depatchVehicleId: String, custId: String, address: String, addressName: String) = MonitorRetrofitClient.serviceApi.mapUpdateLoc(depatchVehicleId,custId,address,addressName)
