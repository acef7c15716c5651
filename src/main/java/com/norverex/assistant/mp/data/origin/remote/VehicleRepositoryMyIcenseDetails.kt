package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

//获取行驶证详情
suspend fun myIcenseDetailsBlock(objects:String?) = VehicleRetrofitClient.serviceApi.myIcenseDetails(objects)
