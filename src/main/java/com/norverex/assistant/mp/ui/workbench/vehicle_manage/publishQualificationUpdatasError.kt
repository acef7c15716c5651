package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Passes error_description into errMsg unchanged, the same field the other error publishers write.
 */
fun VehicleViewModel.publishQualificationUpdatasError(resultDetails: LuYunResponse<Any?>) {
    errMsg.value = resultDetails.error_description
}
