/*
 * Suspends while the repository updates a dispatched vehicle's location, passing all four strings
 * through and returning its response unchanged.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.mapUpdateLocResult(
    depatchVehicleId: String,
    custId: String,
    address: String,
    addressName: String
): LuYunResponse<Any?> = repository.mapUpdateLoc(depatchVehicleId, custId, address, addressName)
