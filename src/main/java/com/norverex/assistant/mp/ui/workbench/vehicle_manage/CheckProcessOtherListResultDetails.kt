package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OtherDocumentsListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessOtherListResultDetails(
    private val viewModel: VehicleViewModel,
    private val name: String
) {
    /**
     * Returns the raw response for name and sets no viewModel state itself.
     */
    suspend operator fun invoke(): LuYunResponse<OtherDocumentsListData> {
        return viewModel.repository.checkProcessOtherList(name)
    }
}
