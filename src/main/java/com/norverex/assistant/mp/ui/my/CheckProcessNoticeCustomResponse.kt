/*
 * Fetches page number current of process notices for userId, limited to a fixed type list and
 * fifty entries per page.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun MyFragViewModel.fetchCustomResponse(userId: String, current: Int): LuYunResponse<ToDoData> =
    repositoryBusiness.checkProcessNotice(userId, "证件异常提醒,违章", current, 50)
