package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes into the same errMsg as the insert and list failures.
 */
fun VehicleViewModel.checkProcessCustomerUpdataError(resultDetails: LuYunResponse<out Any>) {
    errMsg.value = resultDetails.error_description
}
