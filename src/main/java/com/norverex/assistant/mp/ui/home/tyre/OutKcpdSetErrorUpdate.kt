package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

class OutKcpdSetErrorUpdate(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<out Any>
) {
    /**
     * Only error_description reaches errMsg; the payload is dropped and mOutKcpdSet stays
     * unchanged.
     */
    fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
