/*
 * Copies the error_description of a response fixed at construction into the view model's shared
 * errMsg.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class MyFragViewModelInsertInspectSettingError (
    private val viewModel: MyFragViewModel,
    private val resultDetails: LuYunResponse<Any?>){

    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
