package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

//车辆详情
suspend fun myVehicleDetailsBlock(objects: String?) = VehicleRetrofitClient.serviceApi.myVehicleDetails(objects)
