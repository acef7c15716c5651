package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes the same mInsert as publishQualificationUpdateData, so observers cannot tell which
 * request answered.
 */
fun VehicleViewModel.publishQualificationUpdatasData(resultDetails: LuYunResponse<Any?>) {
    mInsert.value = resultDetails.data
}
