package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.FuelStatsDetailDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetFuelStatsDetail(
    private val viewModel: TyreViewModel,
    private val flowResponse: LuYunResponse<FuelStatsDetailDataBean>
) {
    operator fun invoke() {
        // Replaces the detail bean with this response's data; no success check here.
        viewModel.mFuelStatsDetailDataBean.value = flowResponse.data
    }
}
