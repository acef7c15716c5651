package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * mToDoData is kept apart from mSendData, so to-do and send results don't overwrite each other.
 */
internal fun setToDoData(viewModel: BusinessViewModel, customResponse: LuYunResponse<ToDoData>) {
    viewModel.mToDoData.value = customResponse.data
}
