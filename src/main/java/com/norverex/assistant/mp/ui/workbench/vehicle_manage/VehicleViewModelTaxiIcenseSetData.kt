package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

class VehicleViewModelTaxiIcenseSetData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<out Any>
) {
    /**
     * Update results also land in mInsert, so observers can't tell the two apart.
     */
    fun execute() {
        viewModel.mInsert.value = resultDetails.data
    }
}
