package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockDe
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckDeError(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<StockDe>
) {

    /**
     * errMsg is shared by every request here, so the latest failure wins.
     */
    fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
