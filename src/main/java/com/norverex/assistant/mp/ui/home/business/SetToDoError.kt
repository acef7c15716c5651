/*
 * Puts the to-do response's error_description into errMsg, overwriting any earlier message from
 * the other error setters.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun setToDoError(viewModel: BusinessViewModel, customResponse: LuYunResponse<ToDoData>) {
    viewModel.errMsg.value = customResponse.error_description
}
