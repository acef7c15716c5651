package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class ZuhuUpdate(
    val model: VehicleViewModel,
    val resultDetails: LuYunResponse<List<ZuhuData>>,
) {

    suspend fun invokeSuspend() {

        // Assigns data as received, so even an empty list replaces the previous mZuhu.
        model.mZuhu.value = resultDetails.data

    }

}
