package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.FuelStatWayBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 检查燃料进出存统计方式
 */
suspend fun checkFuelStatWay (): LuYunResponse<FuelStatWayBean> = MyFragRetrofitClient.serviceApi.checkFuelStatWay()
