/*
 * Fetches the daily safety score for a department and vehicle from the shared security service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityAccDayBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 安全动态-每日安全分
 */

suspend fun checkProcessAccDayRequest(
    deptId: String?,      // 部门id
    vehicleId: String?    // 车辆id
): LuYunResponse<SecurityAccDayBean> {
    // Neither id is checked, so nulls go to the service as given.
    return SecurityRetrofitClient.serviceApi.checkProcessAccDay(deptId,vehicleId)
}
