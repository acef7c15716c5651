package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlin.jvm.internal.Ref

/**
 * Holds the mutable ObjectRef rather than a response, so a response assigned after construction is
 * still published.
 */
internal class MyFragViewModelInsertOtherCostItemData (
    private val viewModel: MyFragViewModel,
    private val resultDetails: Ref.ObjectRef<LuYunResponse<Any?>>){

    // Reads the shared response when invoked, not when constructed
    operator fun invoke() {
        viewModel.mInsert3.value = resultDetails.element.data
    }
}
