package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Stores the response data as given, replacing the previous mDriverOcrData2 value.
 */
fun VehicleViewModel.applyCheckDriverLicenseOcr2Success(resultDetails: LuYunResponse<out Any?>) {
    mDriverOcrData2.value = resultDetails.data
}
