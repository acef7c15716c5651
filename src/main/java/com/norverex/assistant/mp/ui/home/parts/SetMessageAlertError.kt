/*
 * Copies the flow category count response's error_description into the view model's errMsg,
 * replacing any earlier message.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.NewMessageAlertData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.setMessageAlertError(finallyResponse: LuYunResponse<NewMessageAlertData>) {
    errMsg.value = finallyResponse.error_description
}
