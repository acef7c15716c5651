/*
 * Fetches the exit information for a receipt by its id through one suspend call to the shared
 * service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.Record33
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 回单获取出场信息
 */
suspend fun queryReceiptDepatchVehicleBlock(id: String): LuYunResponse<Record33>{
    return BusinessRetrofitClient.serviceApi.queryReceiptDepatchVehicle(id)
}
