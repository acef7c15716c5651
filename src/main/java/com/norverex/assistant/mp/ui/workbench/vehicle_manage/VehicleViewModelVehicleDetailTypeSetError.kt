package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList
import com.norverex.assistant.mp.data.origin.LuYunResponse

class VehicleViewModelVehicleDetailTypeSetError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<VehicleDetailTypeDataList>
) {
    /**
     * On error the list is not cleared, so the previous list stays visible.
     */
    fun execute() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
