/*
 * Fetches one page of invitation history from the repository, passing the page size and page
 * number through unchanged.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MyFragViewModel.fetchMyInvitationHistoryList(pageSize: Int, pageNum: Int): LuYunResponse<MyInvitationData> {
    return repository.checkMyInvitationHistoryList(pageSize, pageNum)
}
