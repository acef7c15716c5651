package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.showNoticeData(customResponse: LuYunResponse<ToDoData>) {
    // No status check happens here, so the payload is copied as it is.
    mNoticeData.value = customResponse.data
}
