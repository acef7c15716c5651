/*
 * Copies the delete response's error_description into errMsg, replacing any earlier message.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.showDeleteItemError(customResponse: LuYunResponse<ToDoData>) {
    errMsg.value = customResponse.error_description
}
