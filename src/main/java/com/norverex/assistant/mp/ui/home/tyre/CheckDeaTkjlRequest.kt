package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.Dea
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckDeaTkjlRequest(
    private val viewModel: TyreViewModel,
    private val processId: String
) {

    /**
     * Same single-argument shape as CheckDeaRequest, but calls checkDeaTkjl instead.
     */
    suspend fun invoke(): LuYunResponse<Dea> = viewModel.repository.checkDeaTkjl(
        processId
    )

}
