package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.BeforeTime
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class BeforeTimeUpdate(
    val model: VehicleViewModel,
    val resultDetails: LuYunResponse<BeforeTime>,
) {
    suspend fun invokeSuspend() {

        // Overwrites mBeforeTime with data as received; error_description is not inspected here.
        model.mBeforeTime.value = resultDetails.data

    }
}
