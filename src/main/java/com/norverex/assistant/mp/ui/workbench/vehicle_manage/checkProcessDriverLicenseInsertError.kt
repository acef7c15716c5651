package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.checkProcessDriverLicenseInsertError(resultDetails: LuYunResponse<out Any>) {
    // Writes the same errMsg as the licence detail error handlers; data ignored.
    errMsg.value = resultDetails.error_description
}
