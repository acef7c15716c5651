/*
 * Writes the send response's error_description to the shared errMsg field, overwriting whatever
 * another error setter stored there.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun setSendError(viewModel: BusinessViewModel, customResponse: LuYunResponse<ToDoData>) {
    viewModel.errMsg.value = customResponse.error_description
}
