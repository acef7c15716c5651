package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.FuelStatsDetailDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class FetchFuelStatsDetail(
    private val viewModel: TyreViewModel,
    private val groupBy: String,
    private val time: String,
    private val deptId: String,
    private val vehicleId: String,
    private val userId: String,
    private val repairDept: String,
    private val size: Int,
    private val current: Int
) {
    suspend operator fun invoke(): LuYunResponse<FuelStatsDetailDataBean> {
        // Arguments go positionally; keep the order matching checkProcessFuelStatsDetail, because
        // adjacent String parameters swap silently.
        return viewModel.repository.checkProcessFuelStatsDetail(
            groupBy, time, deptId, vehicleId,
            userId, repairDept, size, current
        )
    }
}
