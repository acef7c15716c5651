/*
 * Copies error_description into errMsg, the same field that every other error setter here writes.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setNeedDoErrMsg(
    viewModel: MyFragViewModel,
    result: LuYunResponse<NeedDoBean>
) {
    viewModel.errMsg.value = result.error_description
}
