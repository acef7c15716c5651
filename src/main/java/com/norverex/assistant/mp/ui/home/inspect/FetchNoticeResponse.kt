/*
 * Suspends on the repository's checkProcessNotice with userId, redirect and current/size paging,
 * returning the raw response for applyNoticeData or applyNoticeError to unpack.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun fetchNoticeResponse(
    model: InspectViewModel,
    userId: String,
    redirect: String,
    current: Int,
    size: Int
): LuYunResponse<ToDoData> {
    return model.repository.checkProcessNotice(userId, redirect, current, size)
}
