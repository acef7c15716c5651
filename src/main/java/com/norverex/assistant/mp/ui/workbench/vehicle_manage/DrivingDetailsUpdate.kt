package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class DrivingDetailsUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DrivingDetailData>,
) {
    operator fun invoke() {
      // Replaces the driving detail with the response data as is, without a null check.
      viewModel.mDrivingDetailData.value = resultDetails.data
    }
}
