/*
 * Invoking this object suspends on the repository's checkProcessVideoUserVehicle for the stored
 * userId and returns that call's result.
 */
package com.norverex.assistant.mp.ui.home.monitor

internal class UserVehicleRequest(
    private val `receiver`: MonitorViewModel,
    private val userId: String,
) {
  internal suspend operator fun invoke() = `receiver`.repository.checkProcessVideoUserVehicle(userId)
}
