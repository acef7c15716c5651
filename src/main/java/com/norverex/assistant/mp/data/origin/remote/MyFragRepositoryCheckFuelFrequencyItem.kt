package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 检查指定燃料进出存记录详情
 */
suspend fun checkFuelFrequencyItem (id:String): LuYunResponse<FuelFrequencyBean> = MyFragRetrofitClient.serviceApi.checkFuelFrequencyItem(id)
