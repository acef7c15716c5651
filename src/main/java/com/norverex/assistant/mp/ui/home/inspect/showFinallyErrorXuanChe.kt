/*
 * Publishes the error description of a XuanChe check response to errMsg, so anything observing
 * errMsg receives the message.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.SecurityXUANCHEBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/***
 * 展示错误信息
 */
internal fun InspectViewModel.showFinallyErrorXuanChe(finallyResponse: LuYunResponse<out List<SecurityXUANCHEBean>>) {
    errMsg.value = finallyResponse.error_description
}
