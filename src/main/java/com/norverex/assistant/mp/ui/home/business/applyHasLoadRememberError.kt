/*
 * Copies only the error_description of a load-reminder response into errMsg; the response data is
 * not read.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 是否装车提醒 错误提示
 */
fun BusinessViewModel.applyHasLoadRememberError(customResponse: LuYunResponse<String>) {
    errMsg.value = customResponse.error_description
}
