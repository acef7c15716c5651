package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Description:成功
 */
internal class CheckProcessDriverDetailsFlagSuccess (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DriverDetailData>
) {
    operator fun invoke() {
        // Writes the same mDriverDetailData as the unflagged success, replacing its earlier value.
        viewModel.mDriverDetailData.value= resultDetails.data
    }
}
