/*
 * Writes the error_description of the response held in a shared ObjectRef into the view model's
 * errMsg.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlin.jvm.internal.Ref

internal class MyFragViewModelInsertOtherCostItemError (
    private val viewModel: MyFragViewModel,
    private val resultDetails: Ref.ObjectRef<LuYunResponse<Any?>>){

    /**
     * The ref is read only here, so it must already hold a response.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.element.error_description
    }
}
