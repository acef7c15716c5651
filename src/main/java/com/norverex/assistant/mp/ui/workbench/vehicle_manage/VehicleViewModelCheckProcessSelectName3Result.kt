package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.SelectNameBean3
import com.norverex.assistant.mp.data.origin.LuYunResponse

class VehicleViewModelCheckProcessSelectName3Result(
    private val viewModel: VehicleViewModel
) {
    /**
     * Uses repositorySecurity, not repository; the caller checks the response.
     */
    suspend fun load(): LuYunResponse<SelectNameBean3> =
        viewModel.repositorySecurity.checkProcessSelectName3()
}
