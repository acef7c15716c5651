package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * type, deptId and vehicleId pass through unchanged and in this exact order.
 */
suspend fun checkProcessMain(type: String, deptId: String, vehicleId: String): LuYunResponse<TyreMainData> {
    return TyreRetrofitClient.serviceApi.checkProcessMain(type, deptId, vehicleId)
}
