/*
 * Writes the submit response payload to mInsert, overwriting whatever value the stop-response
 * handler last put there.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *  应用停开操作提交返回数据
 */
fun BusinessViewModel.applySubmitResponseData(customResponse: LuYunResponse<Any?>) {
    mInsert.value = customResponse.data
}
