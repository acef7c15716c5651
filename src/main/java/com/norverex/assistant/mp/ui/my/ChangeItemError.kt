/*
 * Puts the error_description of the given change-item response into the view model's errMsg for
 * whatever reads it.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class ChangeItemError(
    private val viewModel: MyFragViewModel,
    private val customResponse: LuYunResponse<ToDoData>
) {
    operator fun invoke() {
        viewModel.errMsg.value = customResponse.error_description
    }
}
