package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

//通过手机号 查询成员
suspend fun queryUserByPhoneBlock(phone: String) = VehicleRetrofitClient.serviceApi.queryUserByPhone(phone)
