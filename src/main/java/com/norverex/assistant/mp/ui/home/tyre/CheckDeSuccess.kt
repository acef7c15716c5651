package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockDe
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckDeSuccess(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<StockDe>
) {

    /**
     * Replaces mStockDe with the response payload, overwriting rather than merging any earlier
     * value.
     */
    fun invoke() {
        viewModel.mStockDe.value = resultDetails.data
    }
}
