package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 检查燃料进出存记录状态
 */
suspend fun checkFuelFrequencyItemStatus (id:String): LuYunResponse<Any> = MyFragRetrofitClient.serviceApi.checkFuelFrequencyItemStatus(id)
