package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Typed Any, so the data's shape is not checked before publishing.
 */
internal fun VehicleViewModel.setVehicleInsertData(resultDetails: LuYunResponse<Any>) {
    this.mInsert1.value = resultDetails.data
}
