/*
 * Publishes a response's error_description to errMsg for observers to read.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MyFragViewModel.saveErrMsg(response: LuYunResponse<Any>) {
    errMsg.value = response.error_description
}
