package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.checkProcessDriverLicenseInsertData(resultDetails: LuYunResponse<out Any>) {
    // Accepts a response with any payload type and stores its data as received.
    mInsert2.value = resultDetails.data
}
