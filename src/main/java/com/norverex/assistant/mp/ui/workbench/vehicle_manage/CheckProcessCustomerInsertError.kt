package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes into errMsg, which list and update failures also use.
 */
fun VehicleViewModel.checkProcessCustomerInsertError(resultDetails: LuYunResponse<out Any>) {
    errMsg.value = resultDetails.error_description
}
