package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class ChangeItemRequest(
    private val viewModel: MyFragViewModel,
    private val id: String,
    private val status: String,
) {
    /**
     * This suspends, so it must run in a coroutine. It passes id then status to changeItem.
     */
    suspend operator fun invoke(): LuYunResponse<ToDoData> {
        return viewModel.repository.changeItem(id,status)
    }
}
