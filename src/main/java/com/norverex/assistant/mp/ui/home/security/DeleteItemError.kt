/*
 * Publishes a delete response's error_description to errMsg, the view model's shared error field.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.deleteItemError(customResponse: LuYunResponse<ToDoData>) {
    errMsg.value = customResponse.error_description
}
