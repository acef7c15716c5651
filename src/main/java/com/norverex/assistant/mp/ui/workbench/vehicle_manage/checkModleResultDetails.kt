package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.SecondOcrData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import java.util.HashMap

/**
 * The map becomes a request body before the call; HashMap keeps no key order.
 */
suspend fun VehicleViewModel.checkModleResultDetails(map: HashMap<String, String>): LuYunResponse<SecondOcrData> {
    val params = mapToRequestBody2(map)
    return repository.checkModle(params)
}
