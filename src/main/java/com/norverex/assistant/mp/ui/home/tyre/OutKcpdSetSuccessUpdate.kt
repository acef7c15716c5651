package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

class OutKcpdSetSuccessUpdate(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<out Any>
) {
    /**
     * Publishes the payload as it is, without a success check; choosing between this and the error
     * update is up to the caller.
     */
    fun invoke() {
        viewModel.mOutKcpdSet.value = resultDetails.data
    }
}
