/*
 * Hands both ids unchanged to the repository on the caller's dispatcher.
 */
package com.norverex.assistant.mp.ui.home.business

suspend fun BusinessViewModel.loadCancelAndRememberResponse(depatchVehicleIds: String, vehicleId: String) =
        repository.loadCancelAndRemember(depatchVehicleIds, vehicleId)
