package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.deleteItemSuccess(customResponse: LuYunResponse<ToDoData>) {
    mDeleteData.value = customResponse.data

}
