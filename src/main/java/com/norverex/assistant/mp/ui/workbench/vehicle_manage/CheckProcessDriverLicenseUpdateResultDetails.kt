package com.norverex.assistant.mp.ui.workbench.vehicle_manage

/**
 * Nothing is stored here. The map goes through mapToRequestBody2, and the repository result is
 * returned.
 */
suspend fun VehicleViewModel.checkProcessDriverLicenseUpdateResultDetails(map: HashMap<String, String>) = repository.checkProcessDriverLicenseUpdate(mapToRequestBody2(map))
