/*
 * Fetches one page of the announcement list for a fixed category string via
 * checkProcessAnnouncementList, passing the page number straight through unchecked.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NoticeMsgData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ListFetch(
    private val model: MyFragViewModel,
    private val page: Int
) {
    suspend fun fetch(): LuYunResponse<NoticeMsgData> {
        return model.repository.checkProcessAnnouncementList("车队公告", page)
    }
}
