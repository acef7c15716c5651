package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.Dea
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckDeaSuccess(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<Dea>
) {

    /**
     * Shares mStockDea with CheckDeaTkjlSuccess, so whichever completes last sets the value.
     */
    fun invoke() {
        viewModel.mStockDea.value = resultDetails.data
    }
}
