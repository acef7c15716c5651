package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Forwards tenantId unchanged; callable only from a coroutine or another suspend function.
 */
internal suspend fun checkAddZHBlock(tenantId: String): LuYunResponse<MutableList<ZuhuData>> {
    return VehicleRetrofitClient.serviceApi.checkAddZH(tenantId)
}
