/*
 * Passes the sign request's error_description to errMsg, which all the error setters shown here
 * share.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setNeedSignErrMsg(
    viewModel: MyFragViewModel,
    result: LuYunResponse<NeedDoBean>
) {
    viewModel.errMsg.value = result.error_description
}
