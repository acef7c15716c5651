package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 我的积分列表
 */
internal suspend fun checkIntergralList1(
    size: Int, current: Int, parentUuId: String, searchType: String, tabType: String
): LuYunResponse<MyInvitationData> =
    MyFragRetrofitClient.serviceApi.checkIntergralList1(size, current, parentUuId, searchType, tabType)
