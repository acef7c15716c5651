/*
 * Forwards a parts query to the service API and returns its PartsStatsDayData response, adding two
 * integers (size and current) and a car type to the four ids.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.PartsStatsDayData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessPartsTJFXDay(
    time: String,
    deptId: String,
    vehicleId: String,
    userId: String,
    size: Int,
    current: Int,
    carType: String,
): LuYunResponse<PartsStatsDayData> {
    // Size and current are not checked, so zero or negative values reach the API as given.
    return TyreRetrofitClient.serviceApi.checkProcessPartsTJFXDay(time, deptId, vehicleId, userId, size, current, carType)
}
