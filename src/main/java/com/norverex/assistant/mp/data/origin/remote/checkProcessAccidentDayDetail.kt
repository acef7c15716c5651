/*
 * Fetches the accident figures list for a time, department and vehicle.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecuritySGJDBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 车管首页-安全事故-起次/车辆/金额/伤亡人数
 */

suspend fun checkProcessAccidentDayDetailRequest(
    time : String?,              // 事故时间：按月传年月，按年传年份
    deptId : String?,            // 部门id
    vehicleId : String?          // 车辆id
): LuYunResponse<MutableList<SecuritySGJDBean>> {
    // All three may be null and are passed through unchanged in this order, and the list comes
    // back inside the wrapper.
    return SecurityRetrofitClient.serviceApi.checkProcessAccidentDayDetail(time,deptId,vehicleId)
}
