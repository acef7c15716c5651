package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class DrivingDetailsFetcher(
    private val viewModel: VehicleViewModel,
    private val id: String
) {
    suspend fun fetch(): LuYunResponse<DrivingDetailData?> {
        // The id reaches the repository unchanged, with no blank or format check here.
        return viewModel.repository.checkProcessDrivingDetails(id)
    }
}
