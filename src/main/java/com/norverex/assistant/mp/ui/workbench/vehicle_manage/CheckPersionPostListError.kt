package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.PersionData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun checkPersionPostListError(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<List<PersionData>>
) {
    // Only errMsg changes here, so mPersionList keeps its last value.
    viewModel.errMsg.value = resultDetails.error_description
}
