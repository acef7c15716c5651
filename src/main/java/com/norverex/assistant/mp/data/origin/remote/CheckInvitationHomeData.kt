package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.MyInvatationHomeData
import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 查询我的邀请数据
 */
internal suspend fun checkInvitationHomeData(): LuYunResponse<MyInvatationHomeData> =
    MyFragRetrofitClient.serviceApi.checkInvitationHomeData()
