package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

//反馈类型查询
suspend fun checkfklxBlock(id : String) = VehicleRetrofitClient.serviceApi.checkfklx(id)
