package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OtherIncenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 错误
 */
class OtherIcenseDetailsError(private val viewModel: VehicleViewModel, private val resultDetails: LuYunResponse<List<OtherIncenseDetailData>>
) {
    operator fun invoke() {
        // Only error_description is passed on; the rest of the failed response is dropped.
        viewModel.errMsg.value=resultDetails.error_description
    }
}
