/*
 * Captures the time, department, vehicle and an Int type for one dispatch-statistics query; the
 * suspending fetch hands all four to the repository and returns its list response unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class DispatchStatsFetch(
    private val viewModel: BusinessViewModel,
    private val time: String,
    private val deptId: String,
    private val vehicleId: String,
    private val type: Int
) {
    suspend fun fetch(): LuYunResponse<List<BusinessDispatchStatsData>> {
        return viewModel.repository.queryDispatchStatsData(time, deptId, vehicleId,type)
    }
}
