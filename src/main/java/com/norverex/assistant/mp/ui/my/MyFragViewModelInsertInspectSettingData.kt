/*
 * Publishes the data of a response fixed at construction to the view model's mInsert7.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class MyFragViewModelInsertInspectSettingData (
    private val viewModel: MyFragViewModel,
    private val resultDetails: LuYunResponse<Any?>){

    operator fun invoke() {
        viewModel.mInsert7.value = resultDetails.data
    }
}
