package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 回单统计
 * @param time     时间
 * @param deptId      机构ID
 * @param vehicleId    车辆ID
 * @param contractId   合同ID
 * @param customerId    客商ID
 */
suspend fun queryBackStatsDataBlock(
    time: String?,
    deptId: String?,
    vehicleId: String?,
    contractId: String?,
    customerId: String?
): LuYunResponse<MutableList<BusinessBackStatsData>> {
    // The order is time, dept, vehicle, contract, customer. Every parameter is a String, so the
    // compiler cannot catch an argument passed in the wrong slot.
    return BusinessRetrofitClient.serviceApi.queryBackStatsData(time, deptId, vehicleId, contractId, customerId)
}
