package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.FinishData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*
* 检查是否是全部完成
* */
suspend fun checkFinish(): LuYunResponse<FinishData> = MyFragRetrofitClient.serviceApi.checkFinish()
