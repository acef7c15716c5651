/*
 * Writes the notice response's error_description to errMsg, replacing any message an earlier
 * setter left there.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setNoticeErrMsg(
    viewModel: MyFragViewModel,
    customResponse: LuYunResponse<ToDoData>
) {
    viewModel.errMsg.value = customResponse.error_description
}
