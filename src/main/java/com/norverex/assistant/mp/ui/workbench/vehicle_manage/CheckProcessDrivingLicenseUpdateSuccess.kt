package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun checkProcessDrivingLicenseUpdateSuccess(
    viewModel: VehicleViewModel,
    resultDetails:LuYunResponse<Any?>,
){
    // Stores data as is, so a null payload also reaches mInsert2.
    viewModel.mInsert2.value=resultDetails.data
}
