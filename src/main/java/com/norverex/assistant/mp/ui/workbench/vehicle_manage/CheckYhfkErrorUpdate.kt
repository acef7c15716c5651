package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.Jzd
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckYhfkErrorUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<List<Jzd>>
) {
    operator fun invoke() {
        // Shares errMsg with the other updaters, so the latest failure overwrites earlier
        // messages.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
