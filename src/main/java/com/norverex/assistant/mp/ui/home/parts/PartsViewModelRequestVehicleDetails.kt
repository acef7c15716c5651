package com.norverex.assistant.mp.ui.home.parts

/**
 * 车辆详情
 */
suspend fun PartsViewModel.requestVehicleDetails(id: String) =
        repositoryVehicle.checkProcessVehicleDetails(id)
