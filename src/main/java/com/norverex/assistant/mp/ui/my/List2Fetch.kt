/*
 * Requests one page of the announcement list for a fixed category string through
 * checkProcessAnnouncementList1, returning the response unchanged to the caller.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.origin.LuYunResponse

class List2Fetch(
    private val model: MyFragViewModel,
    private val page: Int
) {
    suspend fun fetch(): LuYunResponse<NoticeMsgData1> {
        return model.repository.checkProcessAnnouncementList1("通知信息", page)
    }
}
