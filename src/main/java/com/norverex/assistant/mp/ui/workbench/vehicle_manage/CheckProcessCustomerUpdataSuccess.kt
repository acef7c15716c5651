package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Uses the same mInsert as insert success, so both outcomes look alike.
 */
fun VehicleViewModel.checkProcessCustomerUpdataSuccess(resultDetails: LuYunResponse<out Any>) {
    mInsert.value = resultDetails.data
}
