package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckWorkTypeDataUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<List<WorkType>>
) {
    operator fun invoke() {
            // Stores the response data unchanged, with no check for null or an empty list.
            viewModel.mWorkType.value = resultDetails.data
    }
}
