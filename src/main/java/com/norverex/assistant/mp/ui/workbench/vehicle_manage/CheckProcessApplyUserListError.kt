package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ApplyUserListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessApplyUserListError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<ApplyUserListData>
) {
    operator fun invoke() {
        // Sets only errMsg, so mApplyUserListData keeps whatever value it held before.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
