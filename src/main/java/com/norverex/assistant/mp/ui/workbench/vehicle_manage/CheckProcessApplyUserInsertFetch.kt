package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

import java.util.HashMap

internal class CheckProcessApplyUserInsertFetch(
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, Any>
) {
    suspend operator fun invoke(): LuYunResponse<String> {
        // Values here are Any, unlike the String map in CheckProcessAllFetch; both use
        // mapToRequestBody2.
        val body = viewModel.mapToRequestBody2(map)
        return viewModel.repository.checkProcessApplyUserInsert(body)
    }

}
