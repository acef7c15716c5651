package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

import java.util.HashMap

internal class CheckProcessAllFetch(
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, String>
) {
    suspend operator fun invoke(): LuYunResponse<Any> {
        // Converted first because the repository method takes the body, not the map.
        val body = viewModel.mapToRequestBody2(map)
        return viewModel.repository.checkProcessAll(body)
    }
}
