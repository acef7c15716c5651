package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.Dea
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckDeaTkjlSuccess(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<Dea>
) {

    /**
     * Also writes mStockDea, overwriting any result from CheckDeaSuccess.
     */
    fun invoke() {
        viewModel.mStockDea.value = resultDetails.data
    }
}
