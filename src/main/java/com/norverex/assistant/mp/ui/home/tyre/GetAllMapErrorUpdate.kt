package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

class GetAllMapErrorUpdate(
    private val viewModel: TyreViewModel,
    private val finallyResponse: LuYunResponse<MyFragVehicleBean>
) {
    /**
     * Publishes only the response's error_description to errMsg; the vehicle data in the response
     * is not used.
     */
    fun invoke() {
        viewModel.errMsg.value = finallyResponse.error_description
    }
}
