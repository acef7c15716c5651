package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import java.util.HashMap

/**
 * Suspends. The map's string pairs are converted by mapToRequestBody2 first.
 */
suspend fun VehicleViewModel.requestQualificationUpdate(map: HashMap<String, String>) = repository.checkProcessDriverQualificationUpdate(mapToRequestBody2(map))
