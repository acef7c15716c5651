/*
 * Surfaces only error_description in errMsg and does not read the response's data.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 显示司机取消自动请求的错误信息
 */
internal fun BusinessViewModel.showDriverCancelAutoError(customResponse: LuYunResponse<Any?>) {
    errMsg.value = customResponse.error_description
}
