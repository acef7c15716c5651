package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.FuelStatsDataNew
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Parameter order differs from checkProcessFuelTJFXNew, and arguments pass through by position, so
 * keep groupBy first and businessUser last.
 */
suspend fun TyreViewModel.flowResponse(
    groupBy: String?,
    time: String?,
    deptId: String?,
    vehicleId: String?,
    uId: String?,
    unit: String?,
    businessUser: String?
): LuYunResponse<List<FuelStatsDataNew>> {
    return repository.checkProcessFuelTJFXNew(
        groupBy,
        time,
        deptId,
        vehicleId,
        uId,
        unit,
        businessUser
    )
}
