package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OtherDocumentsListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessOtherListData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<OtherDocumentsListData>
) {
    suspend operator fun invoke() {
        // Replaces the held list with data as received; nothing here checks the response for an
        // error.
        viewModel.mOtherDocumentsListData.value = resultDetails.data
    }
}
