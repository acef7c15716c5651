package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.Jzd
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckFklxDataUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<List<Jzd>>
) {
    operator fun invoke() {
            // Replaces the previous value with the response data, without a null check.
            viewModel.mFklx.value = resultDetails.data
    }
}
