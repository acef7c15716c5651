package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes the same errMsg that list and update failures write; the latest write replaces earlier
 * ones.
 */
suspend fun VehicleViewModel.showInsertError(resultDetails: LuYunResponse<Any>) {
    errMsg.value = resultDetails.error_description
}
