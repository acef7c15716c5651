/*
 * Writes a failed checkIsDriver response's error_description to errMsg, shared with the other
 * failure handlers here.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.IsDriver
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.checkIsDriverFailure(result: LuYunResponse<IsDriver>) {
    errMsg.value = result.error_description
}
