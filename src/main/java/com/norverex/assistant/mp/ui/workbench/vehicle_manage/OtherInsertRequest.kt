package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

class OtherInsertRequest (private val viewModel: VehicleViewModel, private val map: HashMap<String,Any>
) {
    suspend operator fun invoke(): LuYunResponse<Any> {

        // The map is converted by mapToRequestBody2 before sending; entries are not checked here.
        return viewModel.repository.checkProcessOtherInsert(viewModel.mapToRequestBody2(map))
    }
}
