package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces any earlier errMsg, so the most recent error from any request wins.
 */
fun VehicleViewModel.publishQualificationUpdateError(resultDetails: LuYunResponse<Any?>) {
    errMsg.value = resultDetails.error_description
}
