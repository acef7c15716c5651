package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Stores the response's data in mInsert3 without checking it.
 */
fun VehicleViewModel.CheckUserFeedbackInsertSuccess(resultDetails: LuYunResponse<*>) {
    mInsert3.value = resultDetails.data
}
