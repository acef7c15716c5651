package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import java.util.HashMap

/**
 * Suspends, so call it from a coroutine. The map goes through mapToRequestBody2 before sending.
 */
suspend fun VehicleViewModel.requestQualificationUpdata(map: HashMap<String, String>) = repository.checkProcessDriverQualificationUpdata(mapToRequestBody2(map))
