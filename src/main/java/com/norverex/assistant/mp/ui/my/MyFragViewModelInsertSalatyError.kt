/*
 * Sets errMsg to the error_description of whatever response the shared ObjectRef holds.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlin.jvm.internal.Ref

internal class MyFragViewModelInsertSalatyError (
    private val viewModel: MyFragViewModel,
    private val resultDetails: Ref.ObjectRef<LuYunResponse<Any?>>){

    /**
     * The element is read when this is called, not at construction.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.element.error_description
    }
}
