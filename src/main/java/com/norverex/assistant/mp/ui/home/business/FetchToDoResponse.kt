package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Arguments are passed by position; category, appQueryStr and vehicleId are all Strings, so
 * swapping them would still compile.
 */
internal suspend fun fetchToDoResponse(
    viewModel: BusinessViewModel,
    category: String,
    appQueryStr: String,
    page: Int,
    size: Int,
    vehicleId: String
): LuYunResponse<ToDoData> {
    return viewModel.repository.checkProcessToDo(
        category,
        appQueryStr,
        page,
        size,
        vehicleId
    )
}
