package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

class OtherInsert2Error(private val viewModel: VehicleViewModel, private val resultDetails: LuYunResponse<Any>
) {
    operator fun invoke() {
        // Any later failure from these requests replaces the earlier errMsg.
        viewModel.errMsg.value=resultDetails.error_description
    }
}
