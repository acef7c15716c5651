package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

// 获取业务统计
suspend fun BusinessRepository.queryStatAllDataBlock(
    time: String,
    type: String,
    deptId: String,
    vehicleId: String,
) = BusinessRetrofitClient.serviceApi.queryStatAllData(time, type, deptId, vehicleId)
