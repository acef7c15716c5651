package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OtherIncenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class OtherIcenseDetailsRequest (private val viewModel: VehicleViewModel, private val id: String
) {
    suspend operator fun invoke(): LuYunResponse<List<OtherIncenseDetailData>> {

        // The id is forwarded unchanged; this class adds no caching, retry or error handling.
        return viewModel.repository.checkProcessOhterIcenseDetails(id)
    }
}
