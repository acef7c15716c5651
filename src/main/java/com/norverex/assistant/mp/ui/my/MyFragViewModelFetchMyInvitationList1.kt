/*
 * Fetches one page of invitations for the given staffUid from the repository and returns the
 * response without checking it.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MyFragViewModel.fetchMyInvitationList1(pageSize: Int, pageNum: Int,staffUid : String): LuYunResponse<MyInvitationData> {
    return repository.checkMyInvitationHistoryList1(pageSize, pageNum, staffUid)
}
