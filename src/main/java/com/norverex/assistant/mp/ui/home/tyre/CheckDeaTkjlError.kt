package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.Dea
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckDeaTkjlError(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<Dea>
) {

    /**
     * Only error_description is kept; the rest of the response is dropped.
     */
    fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
