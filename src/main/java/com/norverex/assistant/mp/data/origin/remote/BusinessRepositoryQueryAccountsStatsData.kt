package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.AccountsStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 应收统计
 * @param time            时间
 * @param contractId   合同ID
 * @param customerId  客商ID
 * @param deptId           机构ID
 * @param vehicleId      车辆ID
 */
suspend fun queryAccountsStatsDataBlock(
    time: String,
    contractId: String,
    customerId: String,
    deptId: String,
    vehicleId: String
): LuYunResponse<MutableList<AccountsStatsData>> {
    // All five filters are Strings. Their order differs from queryBackStatsData, with contract and
    // customer before dept, so a swapped argument still compiles silently.
    return BusinessRetrofitClient.serviceApi.queryAccountsStatsData(time, contractId, customerId, deptId, vehicleId)
}
