package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.Jzd
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckYhfkDataUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<List<Jzd>>
) {
    operator fun invoke() {
            // The response data is stored in mYcmk as is, unchecked.
            viewModel.mYcmk.value = resultDetails.data
    }
}
