package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

import java.util.HashMap

internal class DriverUpdateFetcher(
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, Any>
) {
    suspend fun fetch(): LuYunResponse<Any?> {
        // The map goes through mapToRequestBody2 first, so the repository receives only the
        // converted body.
        val description = viewModel.mapToRequestBody2(map)
        return viewModel.repository.checkProcessDriverUpdate(description)
    }
}
