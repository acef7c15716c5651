package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

class VehicleViewModelTaxiIcenseUpdateSetError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<out Any>
) {
    /**
     * Writes the shared errMsg; mInsert is left unchanged.
     */
    fun execute() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
