package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.FuelStatsDetailDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetFuelStatsDetailError(
    private val viewModel: TyreViewModel,
    private val flowResponse: LuYunResponse<FuelStatsDetailDataBean>
) {
    operator fun invoke() {
        // Writes to the errMsg shared with other setters, so the latest failure wins.
        viewModel.errMsg.value = flowResponse.error_description
    }
}
