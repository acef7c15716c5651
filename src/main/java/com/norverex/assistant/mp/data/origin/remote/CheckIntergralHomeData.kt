package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.MyIntergralData
import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 查询我的积分数据
 */
internal suspend fun checkIntergralHomeData(): LuYunResponse<MyIntergralData> = MyFragRetrofitClient.serviceApi.checkIntergralHomeData()
