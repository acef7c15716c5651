package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SpecialExpensesStats
import com.norverex.assistant.mp.data.origin.LuYunResponse

class SpecialExpensesStatsErrorUpdate(
    private val viewModel: TyreViewModel,
    private val statsResponse: LuYunResponse<SpecialExpensesStats>
) {
    /**
     * Forwards only error_description to errMsg; the stats payload is ignored, so no stats value
     * is updated on this path.
     */
    fun invoke() {
        viewModel.errMsg.value = statsResponse.error_description
    }
}
