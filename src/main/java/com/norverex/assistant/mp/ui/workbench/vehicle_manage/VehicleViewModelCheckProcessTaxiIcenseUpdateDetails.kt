package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

class VehicleViewModelCheckProcessTaxiIcenseUpdateDetails(
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, String>
) {
    /**
     * Builds the request the same way as the create call; only the repository method differs.
     */
    suspend fun load(): LuYunResponse<out Any> =
        viewModel.repository.checkProcessTaxiIcenseUpdate(viewModel.mapToRequestBody2(map))
}
