/*
 * Suspends to fetch driver number data for one department through the shared serviceApi client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.DriverNumData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**按部门获取司机数据*/
suspend fun checkDriverNumListBlock(deptId: String): LuYunResponse<DriverNumData> {
    // deptId is forwarded unchanged, and failures propagate to the caller.
    return VehicleRetrofitClient.serviceApi.checkDriverNumList(deptId)
}
