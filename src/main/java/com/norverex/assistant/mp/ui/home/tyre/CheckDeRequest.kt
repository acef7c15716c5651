package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockDe
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckDeRequest(
    private val viewModel: TyreViewModel,
    private val processId: String,
    private val kind: String,
    private val time: String
) {

    /**
     * Suspends, so call from a coroutine; arguments pass through in processId, kind, time order.
     */
    suspend fun invoke(): LuYunResponse<StockDe> = viewModel.repository.checkDe(
        processId, kind, time
    )

}
