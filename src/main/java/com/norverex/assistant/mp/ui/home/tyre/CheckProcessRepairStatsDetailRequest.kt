package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.RepairStatsDetailDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessRepairStatsDetailRequest(
    private val model: TyreViewModel,
    private val groupBy: String,
    private val time: String,
    private val deptId: String,
    private val vehicleId: String,
    private val userId: String,
    private val repairDept: String,
    private val carType: String
) {
    /**
     * All seven arguments are Strings passed by position, so reordering them here or in the
     * repository still compiles but sends the wrong values.
     */
    suspend fun run(): LuYunResponse<RepairStatsDetailDataBean> {
        return model.repository.checkProcessRepairStatsDetail(groupBy,time,deptId,vehicleId,userId,repairDept,carType)
    }
}
