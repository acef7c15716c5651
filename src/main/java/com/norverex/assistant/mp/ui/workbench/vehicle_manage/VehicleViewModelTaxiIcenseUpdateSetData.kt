package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

class VehicleViewModelTaxiIcenseUpdateSetData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<out Any>
) {
    /**
     * mInsert holds whichever of the create or update results ran last.
     */
    fun execute() {
        viewModel.mInsert.value = resultDetails.data
    }
}
