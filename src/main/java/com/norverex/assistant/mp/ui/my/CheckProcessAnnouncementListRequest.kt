/*
 * Fetches one page of announcements by suspending on the view model's repository, so the caller
 * must run invoke inside a coroutine.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NoticeMsgData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 查验公告列表 请求类
 */
class CheckProcessAnnouncementListRequest(
    private val model: MyFragViewModel,
    private val page: Int
) {
    suspend operator fun invoke(): LuYunResponse<NoticeMsgData> {
        return model.repository.checkProcessAnnouncementList("系统公告", page)
    }
}
