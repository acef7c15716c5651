package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Takes the same paging arguments as the to-do fetch but no vehicleId, and returns the response
 * unchecked.
 */
internal suspend fun fetchSendResponse(
    viewModel: BusinessViewModel,
    category: String,
    appQueryStr: String,
    page: Int,
    size: Int
): LuYunResponse<ToDoData> {
    return viewModel.repository.checkProcessSend(category, appQueryStr, page, size)
}
