/*
 * Copies error_description from an untyped response, such as requestSendyzm2's, into errMsg.value,
 * which the other error setters also write.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取错误信息
 */
fun MyFragViewModel.setSendyzm2ErrMsg(result: LuYunResponse<Any>) {
    errMsg.value = result.error_description
}
