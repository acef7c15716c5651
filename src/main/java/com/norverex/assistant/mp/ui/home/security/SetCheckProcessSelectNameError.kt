/*
 * Publishes the error text of a user list response on errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将请求结果的错误描述写入 errMsg
 */
internal fun SecurityViewModel.setCheckProcessSelectNameError(result: LuYunResponse<out List<UserInfo>>) {
    // The out projection accepts responses carrying any subtype of List<UserInfo>.
    errMsg.value = result.error_description
}
