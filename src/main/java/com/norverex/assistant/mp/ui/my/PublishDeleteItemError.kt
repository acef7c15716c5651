/*
 * Writes the response's error_description into errMsg, ignoring its data, the same field other
 * error publishers use.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.publishDeleteItemError(customResponse: LuYunResponse<ToDoData>) {
    errMsg.value= customResponse.error_description
}
