package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.mOcrd
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class OcrImgzdErrorUpdate(
    val model: VehicleViewModel,
    val resultDetails: LuYunResponse<mOcrd>,
) {

    suspend fun invokeSuspend() {

        // Only error_description reaches errMsg; any data in resultDetails goes unused.
        model.errMsg.value = resultDetails.error_description

    }

}
