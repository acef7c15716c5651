/*
 * Unlike the other error handlers, wraps both the response code and error_description in a
 * DispatchSubmitErrMsg, so observers receive the code too.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *  应用停开操作提交流程报错信息
 */
fun BusinessViewModel.applySubmitResponseError(customResponse: LuYunResponse<Any?>) {
    dispatchSubmitErrMsg.value =
        BusinessViewModel.DispatchSubmitErrMsg(customResponse.code, customResponse.error_description)
}
