package com.norverex.assistant.mp.ui.home.tyre

/**
 * Takes the same filters as the detail call but no carType. It suspends.
 */
internal suspend inline fun TyreViewModel.checkProcessTyrerTJFXNewFlowResponse(
    groupBy:String?,time:String?,
    deptId:String,vehicleId:String,
    userId:String,
    repairDept:String?
)=repository.checkProcessTyrerTJFXNew(groupBy,time,deptId,vehicleId,userId,repairDept)
