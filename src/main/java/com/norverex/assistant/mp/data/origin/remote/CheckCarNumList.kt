/*
 * Suspends while the shared VehicleRetrofitClient.serviceApi fetches car number data for one
 * department, returning the wrapped response unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.CarNumData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**按部门获取车辆数据*/
suspend fun checkCarNumListBlock(deptId: String): LuYunResponse<CarNumData> {
    // deptId is passed through unchecked, and exceptions from the call propagate to the caller.
    return VehicleRetrofitClient.serviceApi.checkCarNumList(deptId)
}
