/*
 * Error branch for the status fetch; copies error_description into the shared errMsg.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 错误
 */
internal fun MyFragViewModel.checkFuelStatusError(  response: LuYunResponse<Any>) {
    errMsg.value = response.error_description
}
