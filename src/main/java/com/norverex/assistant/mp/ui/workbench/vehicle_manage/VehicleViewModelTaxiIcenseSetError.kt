package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

class VehicleViewModelTaxiIcenseSetError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<out Any>
) {
    /**
     * Only errMsg changes; mInsert keeps whatever value it held before.
     */
    fun execute() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
