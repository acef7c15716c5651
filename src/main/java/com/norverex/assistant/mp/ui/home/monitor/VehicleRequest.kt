/*
 * Invoking this object suspends on the repository's checkProcessVideoVehicle for the stored
 * vehicleId and returns that call's result.
 */
package com.norverex.assistant.mp.ui.home.monitor

internal class VehicleRequest(
    private val `receiver`: MonitorViewModel,
    private val vehicleId: String,
) {
  internal suspend operator fun invoke() = `receiver`.repository.checkProcessVideoVehicle(vehicleId)
}
