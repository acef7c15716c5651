package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessRepairTjfxNewRequest(
    private val model: TyreViewModel,
    private val groupBy: String,
    private val time: String,
    private val deptId: String,
    private val vehicleId: String,
    private val userId: String,
    private val repairDept: String
) {
    /**
     * Unlike the detail request there is no carType; the six Strings go by position, so their
     * order must match the repository.
     */
    suspend fun run(): LuYunResponse<out List<RepairStatsDataNew>> {
        return model.repository.checkProcessRepairTJFXNew(groupBy,time,deptId,vehicleId,userId,repairDept)
    }
}
