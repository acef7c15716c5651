/*
 * Publishes the error text of a OneInspectBean list response on errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将请求结果的错误描述写入 errMsg
 */
internal fun SecurityViewModel.setCheckProcessSelectNameSafeError(result: LuYunResponse<List<OneInspectBean>>) {
    // The other error setters share this target, so messages overwrite each other.
    errMsg.value = result.error_description
}
