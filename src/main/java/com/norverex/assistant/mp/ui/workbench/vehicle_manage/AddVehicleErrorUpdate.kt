package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The out projection admits any List subtype of Dictionary; only error_description is read.
 */
internal class AddVehicleErrorUpdate(
    val model: VehicleViewModel,
    val finallyResponse: LuYunResponse<out List<Dictionary>>,
) {

    suspend fun invokeSuspend() {

        model.errMsg.value = finallyResponse.error_description

    }

}
