package com.norverex.assistant.mp.ui.home.tyre

/**
 * Arguments pass through in the same order; repository exceptions propagate to the caller.
 */
suspend fun TyreViewModel.checkProcessMainNew(type: String, deptId: String, vehicleId: String) =
    repository.checkProcessMain_New(type, deptId, vehicleId)
