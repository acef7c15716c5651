/*
 * Suspends to fetch default owner data for a tenant through the shared serviceApi client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.OwnerBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**默认状态下查询货主数据*/
suspend fun checkDefultOwnerDataBlock(tenantId: String): LuYunResponse<OwnerBean>{
    // tenantId is forwarded unchanged; any exception thrown by the call reaches the caller.
    return VehicleRetrofitClient.serviceApi.checkDefultOwnerData(tenantId)
}
