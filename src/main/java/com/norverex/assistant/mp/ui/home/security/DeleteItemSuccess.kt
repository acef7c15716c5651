package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.deleteItemSuccess(customResponse: LuYunResponse<ToDoData>) {
    // Stores the response payload unchanged; error fields are not checked here.
    mDeleteData.value = customResponse.data
}
