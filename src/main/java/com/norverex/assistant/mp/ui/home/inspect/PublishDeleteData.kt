package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes only the data payload to mDeleteData.
 */
fun InspectViewModel.publishDeleteData(customResponse: LuYunResponse<ToDoData>) {
    mDeleteData.value = customResponse.data
}
