package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

class OtherInsert2Success(private val viewModel: VehicleViewModel, private val resultDetails: LuYunResponse<Any>
) {
    operator fun invoke() {
        // Same mInsert as OtherInsertSuccess; the stored value does not show which insert produced
        // it.
        viewModel.mInsert.value=resultDetails.data
    }
}
