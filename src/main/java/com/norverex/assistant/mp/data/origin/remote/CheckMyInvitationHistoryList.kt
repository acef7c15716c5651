/*
 * Requests one page of invitation history as MyInvitationData via serviceApi.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * size and current pass through unchanged; page bounds are not checked here.
 */
internal suspend fun checkMyInvitationHistoryList(size: Int, current: Int): LuYunResponse<MyInvitationData> =
    MyFragRetrofitClient.serviceApi.checkMyInvitationHistoryList(size, current)
