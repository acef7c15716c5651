package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Description:成功
 */
internal class CheckProcessDriverDetailsSuccess (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DriverDetailData>
) {
    operator fun invoke() {
        // Shares mDriverDetailData with the flag variant, so the response that arrives last wins.
        viewModel.mDriverDetailData.value= resultDetails.data
    }
}
