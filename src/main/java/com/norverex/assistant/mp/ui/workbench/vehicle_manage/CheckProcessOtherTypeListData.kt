package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OtherDocumentsTypeListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessOtherTypeListData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<OtherDocumentsTypeListData>
) {
    suspend operator fun invoke() {
        // Overwrites the held type list with data as received, without checking for an error
        // first.
        viewModel.mOtherDocumentsTypeListData.value = resultDetails.data
    }
}
