package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The response data is assigned with no check, so any null is published.
 */
fun MyFragViewModel.publishDeleteItem(customResponse: LuYunResponse<ToDoData>) {
    mDeleteData.value= customResponse.data
}
