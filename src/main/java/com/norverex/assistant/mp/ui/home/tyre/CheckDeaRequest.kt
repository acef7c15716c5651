package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.Dea
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckDeaRequest(
    private val viewModel: TyreViewModel,
    private val processId: String
) {

    /**
     * Suspending call; the response is returned unchanged for the caller to route.
     */
    suspend fun invoke(): LuYunResponse<Dea> = viewModel.repository.checkDea(
        processId
    )

}
