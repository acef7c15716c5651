package com.norverex.assistant.mp.ui.workbench.vehicle_manage

/**
 * Same as fetchDriverList, plus an extra type argument passed straight through.
 */
suspend fun VehicleViewModel.fetchDriverList1(name:String,curPage:Int,driverType:String,type:String) =
    repository.checkProcessDriverList1(name,curPage,driverType,type)
