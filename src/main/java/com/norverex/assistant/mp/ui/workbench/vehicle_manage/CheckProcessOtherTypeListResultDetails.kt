package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OtherDocumentsTypeListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessOtherTypeListResultDetails(
    private val viewModel: VehicleViewModel,
    private val name: String
) {
    /**
     * Only fetches: the response for name is returned and no viewModel state changes here.
     */
    suspend operator fun invoke(): LuYunResponse<OtherDocumentsTypeListData> {
        return viewModel.repository.checkProcessOtherTypeList(name)
    }
}
