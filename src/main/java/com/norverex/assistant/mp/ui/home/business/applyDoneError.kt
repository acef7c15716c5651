/*
 * Copies the done-items response's error_description into errMsg, the same field the stop-response
 * error handler writes to.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *  应用已办返回已办报错信息
 */
fun BusinessViewModel.applyDoneError(customResponse: LuYunResponse<ToDoData>) {
    errMsg.value = customResponse.error_description
}
