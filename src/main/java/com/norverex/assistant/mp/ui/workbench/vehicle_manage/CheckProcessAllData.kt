package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessAllData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any>
) {
    operator fun invoke() {
        // Publishes the untyped response data; mInsert9 receives it without any cast.
        viewModel.mInsert9.value = resultDetails.data
    }
}
