package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

//品牌型号类别的数据
suspend fun checkTyreSizeBlock(id : String) = VehicleRetrofitClient.serviceApi.checkCarBrand(id)
