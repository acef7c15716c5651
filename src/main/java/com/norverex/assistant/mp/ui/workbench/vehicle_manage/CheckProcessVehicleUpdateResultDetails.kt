package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse
import java.util.HashMap

/**
 * The map goes through mapToRequestBody2, and the response is returned without being checked.
 */
suspend fun VehicleViewModel.CheckProcessVehicleUpdateResultDetails(map: HashMap<String,String>): LuYunResponse<*>{
    return  repository.checkProcessVehicleUpdate(this.mapToRequestBody2(map))

}
