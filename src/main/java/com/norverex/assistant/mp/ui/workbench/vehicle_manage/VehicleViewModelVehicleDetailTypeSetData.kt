package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList
import com.norverex.assistant.mp.data.origin.LuYunResponse

class VehicleViewModelVehicleDetailTypeSetData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<VehicleDetailTypeDataList>
) {
    /**
     * Replaces the whole list; nothing is merged with earlier results.
     */
    fun execute() {
        viewModel.mVehicleDetailTypeDataList.value = resultDetails.data
    }
}
