package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.Record25
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Arguments go out in the order driverType, objects, deptId; swapping any two Strings still
 * compiles.
 */
suspend fun VehicleRepository.checkProcessDriverQueryListBlock(
    driverType: String,
    objects: String,
    deptId: String,
): LuYunResponse<MutableList<Record25>> {
    return VehicleRetrofitClient.serviceApi.checkProcessDriverQueryList(driverType,objects,deptId)
}
