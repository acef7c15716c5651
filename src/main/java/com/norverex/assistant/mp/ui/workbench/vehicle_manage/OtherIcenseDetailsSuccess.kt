package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OtherIncenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/** 成功 */
class OtherIcenseDetailsSuccess(private val viewModel: VehicleViewModel,private val resultDetails: LuYunResponse<List<OtherIncenseDetailData>>
) {
    operator fun invoke() {
        // Overwrites the previous detail list with this response's data; nothing is merged or
        // filtered.
        viewModel.mOtherIcenseDetailData.value=resultDetails.data
    }
}
