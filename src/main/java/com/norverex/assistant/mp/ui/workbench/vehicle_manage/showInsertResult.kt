package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes mInsert, which showUpdataData also writes, so observers can't tell insert from update.
 */
suspend fun VehicleViewModel.showInsertResult(resultDetails: LuYunResponse<Any>) {
    mInsert.value = resultDetails.data
}
