package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckWorkTypeErrorUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<List<WorkType>>
) {
    operator fun invoke() {
        // Only error_description is published; any data in the same response is ignored.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
