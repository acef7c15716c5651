/*
 * Copies the error_description of a String response into errMsg.value, which the other three error
 * setters also write, so the last call wins.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取临时令牌错误信息
 */
fun MyFragViewModel.setTempTokenErrMsg(result: LuYunResponse<String>) {
    errMsg.value = result.error_description
}
