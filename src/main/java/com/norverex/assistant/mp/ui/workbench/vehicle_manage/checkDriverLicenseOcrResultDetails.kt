package com.norverex.assistant.mp.ui.workbench.vehicle_manage

/**
 * Suspends, so call from a coroutine; front is passed through unchanged.
 */
suspend fun VehicleViewModel.checkDriverLicenseOcrResultDetails(front:String) = repository.checkDriverLicenseOcr(front)
