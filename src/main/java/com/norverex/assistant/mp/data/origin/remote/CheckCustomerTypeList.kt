/*
 * Suspends to fetch the customer type list as DictData entries from serviceApi.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**获取客户类型列表*/
suspend fun checkCustomerTypeListBlock(): LuYunResponse<MutableList<DictData>>{
    // No filtering or caching happens here, so each call issues a fresh request.
    return VehicleRetrofitClient.serviceApi.checkCustomerTypeList()
}
