package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OtherDocumentsListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessOtherListError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<OtherDocumentsListData>
) {
    suspend operator fun invoke() {
        // Only error_description reaches errMsg; mOtherDocumentsListData keeps whatever list it
        // held before.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
