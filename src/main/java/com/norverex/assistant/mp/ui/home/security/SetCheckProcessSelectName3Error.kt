/*
 * Publishes the error text of a failed SelectNameBean3 response on errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SelectNameBean3
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将请求结果的错误描述写入 errMsg
 */
internal fun SecurityViewModel.setCheckProcessSelectName3Error(result: LuYunResponse<SelectNameBean3>) {
    // Every error setter writes to errMsg, so the latest failure wins.
    errMsg.value = result.error_description
}
