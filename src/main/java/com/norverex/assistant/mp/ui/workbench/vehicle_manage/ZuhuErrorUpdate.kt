package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class ZuhuErrorUpdate(
    val model: VehicleViewModel,
    val resultDetails: LuYunResponse<List<ZuhuData>>,
) {

    suspend fun invokeSuspend() {

        // Only errMsg changes here; mZuhu keeps whatever value it held before.
        model.errMsg.value = resultDetails.error_description

    }

}
