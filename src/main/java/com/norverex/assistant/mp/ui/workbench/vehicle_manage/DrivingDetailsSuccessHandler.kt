package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class DrivingDetailsSuccessHandler(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DrivingDetailData?>
) {
    fun handle() {
        // Null data is assigned as is, so mDrivingDetailData readers must handle null.
        viewModel.mDrivingDetailData.value = resultDetails.data
    }
}
