/*
 * Writes the error_description of an untyped response, such as the one requestSendyzm1 returns,
 * into errMsg.value.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取注册用户错误
 */
fun MyFragViewModel.setSendyzm1ErrMsg(result: LuYunResponse<Any>) {
    errMsg.value = result.error_description
}
