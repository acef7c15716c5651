package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.Dea
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckDeaError(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<Dea>
) {

    /**
     * Writes the same errMsg as the other failures and records no source.
     */
    fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
