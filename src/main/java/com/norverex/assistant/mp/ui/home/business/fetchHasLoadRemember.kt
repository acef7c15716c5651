/*
 * Suspends on the repository's load-reminder check for one dispatch and vehicle, returning a
 * LuYunResponse<String> of the type applyHasLoadRememberError accepts.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 是否装车提醒
 */
suspend fun BusinessViewModel.fetchHasLoadRemember(
    depatchVehicleId: String,
    vehicleId: String
): LuYunResponse<String> {
    return repository.hasLoadRemember(depatchVehicleId, vehicleId)
}
