package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DrivingListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessDrivingListResult(
    viewModel: VehicleViewModel,
    name:String
): LuYunResponse<DrivingListData?> {
    // name goes to the repository as a plain string, not through mapToRequestBody2.
    return viewModel.repository.checkProcessDrivingList(name)
}
