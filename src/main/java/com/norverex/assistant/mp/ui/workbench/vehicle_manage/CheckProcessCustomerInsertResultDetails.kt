package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

import java.util.HashMap

suspend fun VehicleViewModel.checkProcessCustomerInsertResultDetails(map: HashMap<String, String>): LuYunResponse<out Any> {
    // Goes through the same mapToRequestBody2 conversion as the update request.
    val requestBody = mapToRequestBody2(map)
    return repository.checkProcessCustomerInsert(requestBody)
}
