package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 我的积分列表
 *  pageParams
 */
internal suspend fun checkIntergralList(size: Int, current: Int): LuYunResponse<MyInvitationData> =
    MyFragRetrofitClient.serviceApi.checkIntergralList(size, current)
