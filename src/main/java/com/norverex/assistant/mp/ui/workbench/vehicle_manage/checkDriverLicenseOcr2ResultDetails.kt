package com.norverex.assistant.mp.ui.workbench.vehicle_manage

/**
 * Suspends, so call from a coroutine; back is passed through unchanged.
 */
suspend fun VehicleViewModel.checkDriverLicenseOcr2ResultDetails(back:String) = repository.checkDriverLicenseOcr2(back)
