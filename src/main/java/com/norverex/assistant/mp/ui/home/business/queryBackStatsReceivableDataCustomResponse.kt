/*
 * Suspends on queryBackStatsReceivableData and returns its single BusinessBackStatsDataBean
 * response; here customerId comes before contractId, unlike the other back stats queries, so keep
 * that argument order.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBackStatsDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun queryBackStatsReceivableDataCustomResponse(
    model: BusinessViewModel,
    time: String?,
    deptId: String?,
    vehicleId: String?,
    customerId: String?,
    contractId: String?,
): LuYunResponse<BusinessBackStatsDataBean> =
    model.repository.queryBackStatsReceivableData(time, deptId, vehicleId, customerId, contractId)
