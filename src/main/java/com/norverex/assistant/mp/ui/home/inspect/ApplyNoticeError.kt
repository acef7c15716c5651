/*
 * Copies a notice response's error_description into errMsg, the same value the other error
 * handlers here write.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun applyNoticeError(model: InspectViewModel, customResponse: LuYunResponse<ToDoData>) {
    model.errMsg.value = customResponse.error_description
}
