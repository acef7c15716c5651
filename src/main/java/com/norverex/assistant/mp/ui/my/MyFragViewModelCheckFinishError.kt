/*
 * Copies the error description of a finish-check response into the view model's shared errMsg.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FinishData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 错误
 */
internal fun MyFragViewModel.checkFinishError(  response: LuYunResponse<FinishData>) {
    errMsg.value = response.error_description
}
