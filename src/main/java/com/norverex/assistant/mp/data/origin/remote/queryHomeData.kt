/*
 * Loads home-page statistics by forwarding department, vehicle, date type, driver and date to the
 * service API's queryHomeDataNew call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.BusinessStatData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 首页统计
 */
suspend fun queryHomeDataBlock(
    deptId: String?,
    vehicleId: String,
    dateType: String,
    driverId: String,
    date: String
): LuYunResponse<BusinessStatData> {
    // Only deptId may be null here, and it is passed on as is without a default.
    return BusinessRetrofitClient.serviceApi.queryHomeDataNew(deptId, vehicleId, dateType, driverId, date)
}
