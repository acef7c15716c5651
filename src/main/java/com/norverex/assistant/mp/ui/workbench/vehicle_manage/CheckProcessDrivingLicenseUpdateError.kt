package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun checkProcessDrivingLicenseUpdateError(
    viewModel: VehicleViewModel,
    resultDetails:LuYunResponse<Any?>,
){
    // Only errMsg changes here; mInsert2 keeps whatever value it held before.
    viewModel.errMsg.value=resultDetails.error_description
}
