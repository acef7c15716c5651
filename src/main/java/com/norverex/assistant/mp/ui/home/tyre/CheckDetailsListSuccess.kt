package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockList
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckDetailsListSuccess(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<StockList>
) {

    /**
     * Replaces mStrockDetails with the response payload, discarding any previous StockList.
     */
    fun invoke() {
        viewModel.mStrockDetails.value = resultDetails.data
    }
}
