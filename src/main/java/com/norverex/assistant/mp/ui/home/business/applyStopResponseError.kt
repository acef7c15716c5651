/*
 * Sends the stop/start operation's error_description to errMsg, which the done-items error handler
 * also writes to.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *  应用停开操作返回错误信息
 */
fun BusinessViewModel.applyStopResponseError(customResponse: LuYunResponse<Any?>) {
    errMsg.value = customResponse.error_description
}
