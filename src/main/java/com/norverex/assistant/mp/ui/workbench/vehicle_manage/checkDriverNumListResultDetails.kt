package com.norverex.assistant.mp.ui.workbench.vehicle_manage

/**
 * Suspends; deptId goes to the repository with no checks here.
 */
suspend fun VehicleViewModel.checkDriverNumListResultDetails(deptId:String) = repository.checkDriverNumList(deptId)
