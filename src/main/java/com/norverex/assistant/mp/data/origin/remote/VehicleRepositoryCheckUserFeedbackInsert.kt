package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

//新建反馈的提交
suspend fun checkUserFeedbackInsertBlock(objects: RequestBody) = VehicleRetrofitClient.serviceApi.checkUserFeedbackInsert(objects)
