package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

//获取驾驶证详情
suspend fun myDrivingDetailsBlock(objects:String?) = VehicleRetrofitClient.serviceApi.myDrivingDetails(objects)
