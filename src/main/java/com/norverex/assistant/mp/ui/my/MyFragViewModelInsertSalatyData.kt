package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlin.jvm.internal.Ref

/**
 * Keeps the shared ObjectRef itself, so a response stored in it later still reaches mInsert6.
 */
internal class MyFragViewModelInsertSalatyData (
    private val viewModel: MyFragViewModel,
    private val resultDetails: Ref.ObjectRef<LuYunResponse<Any?>>){

    // Reads the shared response when invoked, not when constructed
    operator fun invoke() {
        viewModel.mInsert6.value = resultDetails.element.data
    }
}
