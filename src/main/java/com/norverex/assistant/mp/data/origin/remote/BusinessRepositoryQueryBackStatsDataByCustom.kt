package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 回单统计--> 按客商
 * @param time  时间
 * @param deptId	  机构ID
 * @param vehicleId	 车辆ID
 * @param contractId 合同ID
 * @param customerId 客商ID
 */
suspend fun queryBackStatsDataByCustomBlock(
    time: String?,
    deptId: String?,
    vehicleId: String?,
    contractId: String?,
    customerId: String?
): LuYunResponse<MutableList<BusinessBackStatsData>> {
    // Takes the same five filters in the same order as queryBackStatsData, and only the service
    // method called differs. Nothing here is validated or defaulted.
    return BusinessRetrofitClient.serviceApi.queryBackStatsDataByCustom(time, deptId, vehicleId, contractId, customerId)
}
