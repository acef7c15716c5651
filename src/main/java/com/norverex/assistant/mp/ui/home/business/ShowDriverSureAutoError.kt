/*
 * Surfaces only error_description in errMsg and does not read the response's data.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 显示司机确认自动请求的错误信息
 */
internal fun BusinessViewModel.showDriverSureAutoError(customResponse: LuYunResponse<Any?>) {
    errMsg.value = customResponse.error_description
}
