/*
 * Copies the error_description of a UserToken response, such as requestSendyzm returns, into
 * errMsg.value, replacing any earlier message.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取注册用户错误信息
 */
fun MyFragViewModel.setErrMsgFromSendyzm(result: LuYunResponse<UserToken>) {
    errMsg.value = result.error_description
}
