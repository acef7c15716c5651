package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * errMsg is shared with the other error handlers, so the latest failure overwrites earlier
 * messages.
 */
fun VehicleViewModel.CheckUserFeedbackInsertError(resultDetails: LuYunResponse<*>) {
    errMsg.value = resultDetails.error_description
}
