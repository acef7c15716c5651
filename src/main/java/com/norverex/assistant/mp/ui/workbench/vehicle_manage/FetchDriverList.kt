package com.norverex.assistant.mp.ui.workbench.vehicle_manage

/**
 * Stores nothing. The caller must pass the returned response to a result or error applier.
 */
suspend fun VehicleViewModel.fetchDriverList(name:String,curPage:Int,driverType:String) =
    repository.checkProcessDriverList(name,curPage,driverType)
