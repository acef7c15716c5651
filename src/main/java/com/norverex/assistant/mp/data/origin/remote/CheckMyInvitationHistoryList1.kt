/*
 * Requests invitation history, with an extra uuId argument, via
 * serviceApi.checkMyInvitationHistoryList1.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * All three arguments pass through unchanged; an empty uuId is not rejected here.
 */
internal suspend fun checkMyInvitationHistoryList1(
    size: Int,
    current: Int,
    uuId: String
): LuYunResponse<MyInvitationData> =
    MyFragRetrofitClient.serviceApi.checkMyInvitationHistoryList1(size, current, uuId)
