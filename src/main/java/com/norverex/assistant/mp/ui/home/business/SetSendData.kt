/*
 * Publishes the send response's data payload to mSendData, replacing its previous value;
 * error_description is not read here.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun setSendData(viewModel: BusinessViewModel, customResponse: LuYunResponse<ToDoData>) {
    viewModel.mSendData.value = customResponse.data
}
