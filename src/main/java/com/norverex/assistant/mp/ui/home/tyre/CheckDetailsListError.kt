package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockList
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckDetailsListError(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<StockList>
) {

    /**
     * Failures here go to the shared errMsg, not beside mStrockDetails.
     */
    fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
