/*
 * Exposes the parameterless getWorkcontractModality service call as a top-level suspend function.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.SettleTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取合同结算模式
 */
suspend fun getWorkcontractModalityBlock(): LuYunResponse<MutableList<SettleTypeData>> {
    // The wrapped list comes back exactly as the service returns it, with no checks.
    return BusinessRetrofitClient.serviceApi.getWorkcontractModality()
}
