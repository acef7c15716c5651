package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Stores only the data part, leaving errMsg unchanged.
 */
fun setNoticeData(
    viewModel: MyFragViewModel,
    customResponse: LuYunResponse<ToDoData>
) {
    viewModel.mNoticeData.value = customResponse.data
}
