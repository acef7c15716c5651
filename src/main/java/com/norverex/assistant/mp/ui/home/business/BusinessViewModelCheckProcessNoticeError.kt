/*
 * Writes a notice response's error description into errMsg, overwriting any message set earlier by
 * the other handlers.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.showNoticeError(customResponse: LuYunResponse<ToDoData>) {
    errMsg.value = customResponse.error_description
}
