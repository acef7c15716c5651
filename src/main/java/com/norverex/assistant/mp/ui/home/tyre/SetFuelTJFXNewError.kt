package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetFuelTJFXNewError(
    private val viewModel: TyreViewModel,
    private val finallyResponse: LuYunResponse<out Any>
) {
    operator fun invoke() {
        // Reads error, unlike the other error setters, which read error_description.
        viewModel.errMsg.value = finallyResponse.error
    }
}
