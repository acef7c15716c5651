package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ApplyUserListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessApplyUserListData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<ApplyUserListData>
) {
    operator fun invoke() {
        // Replaces the previous ApplyUserListData outright; nothing is merged with earlier
        // results.
        viewModel.mApplyUserListData.value = resultDetails.data
    }
}
