package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OwnerBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Overwrites the current owner with whatever data the response carries.
 */
internal fun VehicleViewModel.showDefultOwner(resultDetails: LuYunResponse<OwnerBean>) {
    mOwner.value = resultDetails.data
}
