package com.norverex.assistant.mp.ui.home.tyre

/**
 * Suspends. Nullable groupBy, time and repairDept are passed through as given, null included.
 */
internal suspend inline fun TyreViewModel.checkProcessTyreStatsDetailFlowResponse(groupBy:String?,time:String?,deptId:String,vehicleId:String,userId:String,repairDept:String?,carType:String)=
    repository.checkProcessTyreStatsDetail(groupBy,time,deptId,vehicleId,userId,repairDept,carType)
