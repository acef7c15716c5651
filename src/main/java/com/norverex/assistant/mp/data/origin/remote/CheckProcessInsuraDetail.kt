/*
 * Suspending wrapper that returns BusinessRetrofitClient's LuYunResponse of InsuraDetailData for
 * one vehicle id, adding no handling of its own.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.InsuraDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessInsuraDetailBlock(vehicleId: String): LuYunResponse<InsuraDetailData> {
    return BusinessRetrofitClient.serviceApi.checkProcessInsuraDetail(vehicleId)
}
