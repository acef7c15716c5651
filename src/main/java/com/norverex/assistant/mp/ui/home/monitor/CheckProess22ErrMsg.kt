/*
 * Copies the error_description of a LuYunResponse into the view model's errMsg value, overwriting
 * any earlier message.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.checkProess22ErrMsg (finallyResponse:LuYunResponse<Any>) {
    errMsg.value = finallyResponse.error_description
}
