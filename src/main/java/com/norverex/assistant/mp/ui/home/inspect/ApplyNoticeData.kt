/*
 * Stores a notice response's data payload in the model's mNoticeData value, overwriting the
 * previous one.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun applyNoticeData(model: InspectViewModel, customResponse: LuYunResponse<ToDoData>) {
    model.mNoticeData.value = customResponse.data
}
