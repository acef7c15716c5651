package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

import java.util.HashMap

suspend fun VehicleViewModel.checkProcessCustomerUpdataResultDetails(map: HashMap<String, String>): LuYunResponse<out Any> {
    // Builds the body the same way insert does; only the repository call differs.
    val requestBody = mapToRequestBody2(map)
    return repository.checkProcessCustomerUpdata(requestBody)
}
