package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.BusinessBackStatsDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 回单-签收认款
 * @param time   时间
 * @param deptId    机构ID
 * @param vehicleId  车辆ID
 * @param customerId  客商ID
 * @param contractId  合同ID
 */
suspend fun queryBackStatsReceivableDataBlock(
    time: String?,
    deptId: String?,
    vehicleId: String?,
    customerId: String?,
    contractId: String?
): LuYunResponse<BusinessBackStatsDataBean> {
    // Unlike the other back-statistics calls, customerId comes before contractId here, and the
    // result is a single bean rather than a list.
    return BusinessRetrofitClient.serviceApi.queryBackStatsReceivableData(time, deptId, vehicleId, customerId, contractId)
}
