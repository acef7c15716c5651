package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 检查燃料进出存记录列表
 */
suspend fun checkFuelFrequencyList (): LuYunResponse<MutableList<FuelFrequencyBean>?> = MyFragRetrofitClient.serviceApi.checkFuelFrequencyList()
