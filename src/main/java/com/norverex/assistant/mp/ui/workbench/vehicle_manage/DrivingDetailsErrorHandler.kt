package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class DrivingDetailsErrorHandler(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DrivingDetailData?>
) {
    fun handle() {
        // Shares errMsg with the other error handlers, so the latest failure's description
        // replaces earlier ones.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
