package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OtherDocumentsTypeListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessOtherTypeListError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<OtherDocumentsTypeListData>
) {
    suspend operator fun invoke() {
        // Only error_description reaches errMsg; mOtherDocumentsTypeListData keeps its earlier
        // value.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
