package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Insert and update successes both publish into mInsert, so observers cannot tell which ran.
 */
fun VehicleViewModel.checkProcessCustomerInsertSuccess(resultDetails: LuYunResponse<out Any>) {
    mInsert.value = resultDetails.data
}
