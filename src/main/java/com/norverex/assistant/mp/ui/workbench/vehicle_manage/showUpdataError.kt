package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Uses the same errMsg as insert and list failures, so the latest write wins.
 */
suspend fun VehicleViewModel.showUpdataError(resultDetails: LuYunResponse<Any>) {
    errMsg.value = resultDetails.error_description
}
