package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Shares mInsert with publishQualificationUpdatasData. The data is passed on as is, with no
 * checks.
 */
fun VehicleViewModel.publishQualificationUpdateData(resultDetails: LuYunResponse<Any?>) {
    mInsert.value = resultDetails.data
}
