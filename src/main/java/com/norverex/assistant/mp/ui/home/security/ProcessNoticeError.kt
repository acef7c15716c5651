/*
 * Reports a failed notice request by writing its error_description into errMsg, the holder that
 * message-page errors also use.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.showProcessNoticeError(customResponse: LuYunResponse<ToDoData>) {
    errMsg.value = customResponse.error_description
}
