package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import java.util.HashMap

/**
 * Same map conversion as requestQualificationUpdata, but calls
 * checkProcessDriverQualificationUpdatas.
 */
suspend fun VehicleViewModel.requestQualificationUpdatas(map: HashMap<String, String>) = repository.checkProcessDriverQualificationUpdatas(mapToRequestBody2(map))
