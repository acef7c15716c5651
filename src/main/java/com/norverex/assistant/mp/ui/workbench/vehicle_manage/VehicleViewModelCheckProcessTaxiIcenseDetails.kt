package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

class VehicleViewModelCheckProcessTaxiIcenseDetails(
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, String>
) {
    /**
     * The map is converted at call time, so later edits to it are sent.
     */
    suspend fun load(): LuYunResponse<out Any> =
        viewModel.repository.checkProcessTaxiIcense(viewModel.mapToRequestBody2(map))
}
