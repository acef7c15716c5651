package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

//流程变更的提交
suspend fun checkProcessVehicleUpdateBlock(objects: RequestBody) = VehicleRetrofitClient.serviceApi.checkProcessVehicleUpdate(objects)
