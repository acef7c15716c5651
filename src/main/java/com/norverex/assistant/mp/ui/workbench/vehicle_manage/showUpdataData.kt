package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes mInsert, the same target as showInsertResult, so one observer handles both outcomes.
 */
suspend fun VehicleViewModel.showUpdataData(resultDetails: LuYunResponse<Any>) {
    mInsert.value = resultDetails.data
}
