package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Body map goes through mapToRequestBody2 first; the raw map is never sent.
 */
suspend fun VehicleViewModel.checkProcessVehicleInsertResultDetails(body1: HashMap<String, String>): LuYunResponse<*> = repository.checkProcessVehicleInsert(mapToRequestBody2(body1))
