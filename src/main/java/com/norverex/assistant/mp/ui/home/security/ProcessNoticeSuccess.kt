/*
 * Stores a successful notice response's data in mNoticeData, overwriting any previous notice.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.showProcessNotice(customResponse: LuYunResponse<ToDoData>) {
    mNoticeData.value = customResponse.data
}
