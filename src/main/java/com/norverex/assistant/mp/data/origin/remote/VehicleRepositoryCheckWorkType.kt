package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

//工作类型
suspend fun checkWorkTypeBlock(id : String) = VehicleRetrofitClient.serviceApi.checkWorkType(id)
