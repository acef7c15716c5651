/*
 * Copies the response's error_description into errMsg and ignores its data.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setMyInfoUpdateErrMsg(
    viewModel: MyFragViewModel,
    result: LuYunResponse<Any>
) {
    viewModel.errMsg.value = result.error_description
}
