package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.Record25
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class DriverQueryListFetcher(
    private val viewModel: VehicleViewModel,
    private val driverType: String,
    private val objects: String,
    private val deptId: String
) {
    /**
     * Passes the three filters unchanged and in constructor order; fetch suspends, so it must be
     * called from a coroutine.
     */
    suspend fun fetch(): LuYunResponse<List<Record25>> {
        return viewModel.repository.checkProcessDriverQueryList(
            driverType,
            objects,
            deptId
        )
    }
}
