package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The response is star-projected, so mInsert1 receives data typed only as Any?.
 */
fun VehicleViewModel.checkProcessVehicleUptateSuccess(resultDetails: LuYunResponse<*>) {
            mInsert1.value = resultDetails.data
        }
