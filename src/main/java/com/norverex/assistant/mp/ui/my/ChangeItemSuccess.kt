package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Sets mChangeData from the response data and ignores error_description.
 */
internal class ChangeItemSuccess(
    private val viewModel: MyFragViewModel,
    private val customResponse: LuYunResponse<ToDoData>
) {
    operator fun invoke() {
        viewModel.mChangeData.value = customResponse.data
    }
}
