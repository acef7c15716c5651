/*
 * Holds the time, department and vehicle ids for one day-vehicle query; the suspending fetch
 * passes them in that order to the view model's repository and returns its response unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsDayVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class DayVehicleFetch(
    private val viewModel: BusinessViewModel,
    private val time: String,
    private val deptId: String,
    private val vehicleId: String
) {
    suspend fun fetch(): LuYunResponse<BusinessDispatchStatsDayVehicleData> {
        return viewModel.repository.queryDispatchStatsDataVehicleDay(time, deptId, vehicleId)
    }
}
