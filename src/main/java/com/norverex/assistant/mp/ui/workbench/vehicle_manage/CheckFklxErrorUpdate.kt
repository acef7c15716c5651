package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.Jzd
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckFklxErrorUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<List<Jzd>>
) {
    operator fun invoke() {
        // Only error_description reaches errMsg, the field the other error updaters also write.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
